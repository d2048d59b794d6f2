/*
 * Drives the paywall from the shared BillingClientLifecycle instance: reload shows progress and
 * connects, and the observed LiveData then feed product lists, billing errors and purchase updates
 * back into the screen. The show helper keeps one state visible at a time (progress, error, no
 * offers, or offers with the subscribe button) and hides them all for a subscriber. Offer cards
 * are rebuilt on every product list and kept in offerViews, where the enabled card is the
 * selection. subscribe launches the billing flow with the stored premium details and that card's
 * offer token. The binding and the cards live only between onCreateView and onDestroyView.
 */
package com.games.retro.account.ui.paywall.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;
import com.games.library.utils.EventLogger;
import com.games.retro.account.business.billing.BillingClientLifecycle;
import com.games.retro.account.databinding.FragmentPaywallLayoutBinding;
import com.games.retro.account.ui.model.Product;
import com.games.retro.account.ui.view.GoogleOfferViewV2;
import com.games.retro.build.BuildHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The in-app paywall: the offers of the premium subscription as selectable cards, and the purchase
 * of the chosen one. ARG_TYPE (EventLogger's MAIN_TYPE, PAYWALL_TYPE or OPENAPP_TYPE) names the
 * place it was opened from in the events it logs; the closeable holder sets it after onCreate, so
 * it is read only once the view is made.
 */
public class FragmentBilling extends Fragment {

    private FragmentPaywallLayoutBinding binding;
    private BillingClientLifecycle billing;
    /**
     * Last product whose id matched the premium subscription; subscribe passes it to the billing
     * flow with the selected card's offer token.
     */
    private ProductDetails details;
    /**
     * Cards currently in llOffersContainer; after showOffers exactly one of them is enabled, and
     * that one is the selection.
     */
    private final List<GoogleOfferViewV2> offerViews = new ArrayList<>();

    public FragmentBilling() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPaywallLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers below are bound to the view lifecycle, so they stop at onDestroyView, before
        // binding is set to null.
        billing = BillingClientLifecycle.getInstance(requireContext());
        binding.btnTryAgain.setOnClickListener(v -> reload());
        binding.btnTryAgain2.setOnClickListener(v -> reload());
        binding.btnPremiumSubscribe.setOnClickListener(v -> subscribe());
        billing.getProductDetails().observe(getViewLifecycleOwner(), this::showOffers);
        billing.getBillingError().observe(getViewLifecycleOwner(), this::showError);
        // After any purchase update, only an active subscription changes the screen; other
        // outcomes leave the current state.
        billing.getPurchaseUpdateEvent().observe(getViewLifecycleOwner(), purchases -> {
            if (billing.isSubscribed()) show();
        });
        // Cached LiveData values are delivered once the view lifecycle is started, after this
        // runs, so they can replace the progress state set by reload.
        if (billing.isSubscribed()) {
            show();
        } else {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        // The cards belong to the destroyed view; clearing them stops a new view's showOffers or
        // subscribe from acting on stale cards.
        offerViews.clear();
        binding = null;
        super.onDestroyView();
    }

    /**
     * Results of the connection come back only through the LiveData observed in onViewCreated.
     */
    private void reload() {
        show(binding.billingProgress);
        billing.connect();
    }

    /**
     * Shows the given views of the paywall's states (progress, error, no offers, offers) and hides
     * the others; a subscriber sees none of them, only the premium header.
     */
    private void show(View... visible) {
        // Everything is hidden first, so a call with no arguments leaves no state view visible.
        for (View v : new View[]{binding.billingProgress, binding.llError, binding.llNoOffers,
                binding.llOffersContainer, binding.btnPremiumSubscribe}) {
            v.setVisibility(View.GONE);
        }
        for (View v : visible) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void showError(String message) {
        // Errors never replace the screen of a subscriber.
        if (message == null || billing.isSubscribed()) return;
        binding.tvBillingError.setText(message);
        show(binding.llError);
    }

    /**
     * One card per offer with a recurring base price; the offer cheapest over a year is marked
     * popular, and the first card starts selected.
     */
    private void showOffers(List<ProductDetails> list) {
        if (billing.isSubscribed()) {
            show();
            return;
        }
        // Old cards are removed, so repeated product lists don't stack duplicate cards.
        for (View v : offerViews) {
            binding.llOffersContainer.removeView(v);
        }
        offerViews.clear();
        Product product = null;
        // If several entries carry the premium id, the last one wins.
        for (ProductDetails d : list) {
            if (d.getProductId().equals(BuildHelper.PREMIUM_SUBS)) {
                details = d;
                product = Product.fromProductDetails(d);
            }
        }
        final List<Product.Offer> offers = new ArrayList<>();
        if (product != null) {
            for (Product.Offer offer : product.getOffers()) {
                // Offers without a base phase get no card.
                if (offer.getBasePhase() != null) offers.add(offer);
            }
        }
        if (offers.isEmpty()) {
            show(binding.llNoOffers);
            return;
        }
        final Product.BillingPeriod year = new Product.BillingPeriod(1, Product.BillingPeriod.Period.YEAR);
        // Ties keep the earlier offer, since only a strictly lower cost replaces it. E.g. costs of
        // 60 and 40 for a year make the second popular; 40 and 40 keep the first.
        Product.Offer popular = offers.get(0);
        for (Product.Offer offer : offers) {
            if (offer.costForPeriod(year) < popular.costForPeriod(year)) popular = offer;
        }
        for (Product.Offer offer : offers) {
            final Product.PricingPhase base = offer.getBasePhase();
            final Product.PricingPhase trial = offer.getTrialPhase();
            final GoogleOfferViewV2 card = new GoogleOfferViewV2(requireContext());
            // The trial text is empty when the offer has no trial phase; the last argument marks
            // the popular card.
            card.setTexts(periodText(base.getBillingPeriod()), trial == null ? "" : periodText(trial.getBillingPeriod()),
                    null, base.getFormattedPrice(), null, null, null, offer == popular);
            card.setIds(offer.getProductId(), offer.getOfferIdToken());
            // A click only selects; buying happens through the subscribe button.
            card.setOnClickListener(v -> select(card));
            binding.llOffersContainer.addView(card);
            offerViews.add(card);
        }
        // offers is non-empty here, so there is a first card to select.
        select(offerViews.get(0));
        show(binding.llOffersContainer, binding.btnPremiumSubscribe);
    }

    private static String periodText(Product.BillingPeriod period) {
        if (period == null) return "";
        // E.g. count 2 with YEAR gives "2 years", count 1 gives "1 year"; Locale.ROOT keeps the
        // lowercasing independent of the device language.
        return period.getCount() + " " + period.getPeriod().name().toLowerCase(Locale.ROOT) + (period.getCount() > 1 ? "s" : "");
    }

    private void select(GoogleOfferViewV2 selected) {
        for (GoogleOfferViewV2 card : offerViews) {
            // The enabled state doubles as the selection, so only the chosen card stays enabled.
            card.setEnabled(card == selected);
        }
    }

    /**
     * Starts the purchase of the selected offer; the store's answer comes back through
     * BillingClientLifecycle's purchase updates.
     */
    private void subscribe() {
        // The enabled card is bought; with no cards, nothing is launched and no event is sent.
        for (GoogleOfferViewV2 card : offerViews) {
            if (card.isEnabled()) {
                EventLogger.INSTANCE.sendEvent(eventPrefix() + "_START_SUB");
                billing.launchBillingFlow(requireActivity(), details, card.getOfferIdToken());
                return;
            }
        }
    }

    private String eventPrefix() {
        // Missing arguments, a missing type, or any type other than main and open-app all give
        // PAYWALL_SCREEN.
        final int type = getArguments() == null ? EventLogger.PAYWALL_TYPE
                : getArguments().getInt(EventLogger.ARG_TYPE, EventLogger.PAYWALL_TYPE);
        if (type == EventLogger.MAIN_TYPE) return "MAIN_PAYWALL";
        if (type == EventLogger.OPENAPP_TYPE) return "OPENAPP_PAYWALL";
        return "PAYWALL_SCREEN";
    }
}
