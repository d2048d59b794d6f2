// Stand-in for com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter (the library is not served
// by the registry): a ModularAdapter over androidx's SortedList. Edits are collected by an Editor and
// applied as one batch on commit, between the callbacks' onEditStarted and onEditFinished; the
// comparator orders rows, and isSameModelAs / isContentTheSameAs decide which rows are the same and
// which changed. Written from the app's callers.
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.github.wrdlbrnft.modularadapter.ModularAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows live in a SortedList ordered by the given comparator, and an Editor queues changes until
 * commit. On commit the queued changes run at once on the caller's thread, in one SortedList batch
 * between onEditStarted and onEditFinished, before commit returns. The library instead works out
 * committed changes on a background thread and applies them later on the main thread.
 */
public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel> extends ModularAdapter<T> {
    private final SortedList<T> sortedList;
    private final List<Callback> callbacks = new ArrayList<>();

    public SortedListAdapter(Context context, Class<T> itemClass, Comparator<T> comparator) {
        super(context);
        sortedList = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.isContentTheSameAs(newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return item1.isSameModelAs(item2);
            }
        });
    }

    @Override
    public final T getItem(int position) {
        return sortedList.get(position);
    }

    @Override
    public final int getItemCount() {
        return sortedList.size();
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public final Editor<T> edit() {
        return new Editor<>(this);
    }

    private void apply(List<Runnable> actions) {
        for (Callback callback : callbacks) {
            callback.onEditStarted();
        }
        sortedList.beginBatchedUpdates();
        try {
            for (Runnable action : actions) {
                action.run();
            }
        } finally {
            sortedList.endBatchedUpdates();
        }
        for (Callback callback : callbacks) {
            callback.onEditFinished();
        }
    }

    /** Collects changes; nothing reaches the list before commit. */
    public static final class Editor<T extends ViewModel> {
        private final SortedListAdapter<T> adapter;
        private final List<Runnable> actions = new ArrayList<>();

        private Editor(SortedListAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public Editor<T> add(T item) {
            actions.add(() -> adapter.sortedList.add(item));
            return this;
        }

        public Editor<T> add(Collection<T> items) {
            List<T> copy = new ArrayList<>(items);
            actions.add(() -> adapter.sortedList.addAll(copy));
            return this;
        }

        public Editor<T> remove(Collection<T> items) {
            List<T> copy = new ArrayList<>(items);
            actions.add(() -> {
                for (T item : copy) {
                    adapter.sortedList.remove(item);
                }
            });
            return this;
        }

        public Editor<T> replaceAll(Collection<T> items) {
            List<T> copy = new ArrayList<>(items);
            actions.add(() -> adapter.sortedList.replaceAll(copy));
            return this;
        }

        public void commit() {
            adapter.apply(new ArrayList<>(actions));
            actions.clear();
        }
    }

    public interface Callback {
        void onEditStarted();

        void onEditFinished();
    }

    public interface ViewModel {
        <T> boolean isSameModelAs(T model);

        <T> boolean isContentTheSameAs(T model);
    }

    public abstract static class ViewHolder<T extends ViewModel> extends ModularAdapter.ViewHolder<T> {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Orders models of each registered class with that class's comparator; models of different
     *  classes go in the order their classes were registered. */
    public static final class ComparatorBuilder<T extends ViewModel> {
        private final Map<Class<?>, Comparator<?>> comparators = new LinkedHashMap<>();

        public <M extends T> ComparatorBuilder<T> setOrderForModel(Class<M> modelClass, Comparator<M> comparator) {
            comparators.put(modelClass, comparator);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Comparator<T> build() {
            List<Class<?>> classes = new ArrayList<>(comparators.keySet());
            Map<Class<?>, Comparator<?>> byClass = new LinkedHashMap<>(comparators);
            return (a, b) -> {
                int rankA = rank(classes, a);
                int rankB = rank(classes, b);
                if (rankA != rankB || rankA == classes.size()) {
                    return Integer.compare(rankA, rankB);
                }
                return ((Comparator<Object>) byClass.get(classes.get(rankA))).compare(a, b);
            };
        }

        private static int rank(List<Class<?>> classes, Object model) {
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isInstance(model)) {
                    return i;
                }
            }
            return classes.size();
        }
    }
}
