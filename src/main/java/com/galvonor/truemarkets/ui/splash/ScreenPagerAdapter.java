/*
 * Supplies the walkthrough pages to a ViewPager. Each page is a shared wrapper layout with one
 * walkthrough layout inserted into it, picked from layouts by position. The wrapper itself is
 * returned as the page key, so isViewFromObject is an identity check and destroyItem removes that
 * same view.
 */
package com.galvonor.truemarkets.ui.splash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvonor.truemarkets.R;

public class ScreenPagerAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        private Integer[] images = {R.drawable.walkthroughone, R.drawable.walkthroughtwo, R.drawable.walkthroughnew};
        private Integer[] layouts = {R.layout.first_walkthrough, R.layout.second_walkthrough, R.layout.third_walkthrough};

        public ScreenPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The page count follows layouts, so positions run from 0 to 2.
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The wrapper is inflated without a parent and added to the container afterwards. The
            // page layout for this position goes inside the wrapper's LinearLayout.
            View view = layoutInflater.inflate(R.layout.custom_layout, null);
            LinearLayout linearLayout = view.findViewById(R.id.layout);
            View layout_view = LayoutInflater.from(context).inflate(layouts[position], null, false);
            linearLayout.addView(layout_view);
            container.addView(view,0);
            // The returned wrapper is the object ViewPager later passes to isViewFromObject and
            // destroyItem.
            return view;
        }


        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            // This overload receives the container as a plain View, so it is cast back to
            // ViewPager to remove the page.
            ViewPager pager = (ViewPager)container;
            View view = (View)object;
            pager.removeView(view);

        }
    }
