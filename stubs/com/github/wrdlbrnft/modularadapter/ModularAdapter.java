// Stand-in for com.github.wrdlbrnft.modularadapter.ModularAdapter (the library is not served by the
// registry): a RecyclerView adapter that inflates through a LayoutInflater and binds each row's
// item to its ViewHolder. Written from the app's callers.
package com.github.wrdlbrnft.modularadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ModularAdapter<M> extends RecyclerView.Adapter<ModularAdapter.ViewHolder<? extends M>> {
    private final LayoutInflater inflater;

    protected ModularAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract M getItem(int position);

    protected abstract ViewHolder<? extends M> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewHolder<? extends M> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull ViewHolder<? extends M> holder, int position) {
        ((ViewHolder<M>) holder).bind(getItem(position));
    }

    public abstract static class ViewHolder<M> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(M item) {
            performBind(item);
        }

        protected abstract void performBind(@NonNull M item);
    }
}
