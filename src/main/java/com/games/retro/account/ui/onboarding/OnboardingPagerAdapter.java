/*
 * Feeds a ViewPager three onboarding pages, building a new page fragment for whatever position the
 * pager asks for.
 */
package com.games.retro.account.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.games.retro.build.FragmentOnboardPage;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {
    public OnboardingPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new FragmentOnboardPage(position);
    }

    @Override
    public int getCount() {
        // FragmentOnboarding derives its last-page index from this count, so changing it changes
        // when the next button leaves onboarding.
        return 3;
    }
}
