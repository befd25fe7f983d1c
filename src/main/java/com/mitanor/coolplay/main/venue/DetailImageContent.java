/*
 * Full-screen image pager: reads the string array "url" from the intent extras and copies it into
 * a list, which stays empty if the extra is absent. The list goes to an ImageAdapter on the
 * ViewPager. A LinePageIndicator is attached and styled only when there are two or more images;
 * otherwise it is hidden.
 */
package com.mitanor.coolplay.main.venue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.minevex.adapter.ImageAdapter;
import com.mitanor.coolplay.R;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DetailImageContent extends FragmentActivity {
    private String[] pics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_imagecontent);
        Bundle bundle = getIntent().getExtras();
        // Started without extras, pics stays null and the pager gets an empty list.
        if (bundle != null) {
            pics = bundle.getStringArray("url");
        }
        List<String> urls = new ArrayList<String>();
        if (pics != null) {
            for (String url:pics) {
                urls.add(url);
            }
        }
        LinePageIndicator image_ticket_indicator = (LinePageIndicator)findViewById(R.id.image_ticket_indicator);
        ViewPager vp_image_pager = (ViewPager)findViewById(R.id.vp_ads_pager);;
        ImageAdapter mAdapter = new ImageAdapter(getSupportFragmentManager(), urls);
        vp_image_pager.setAdapter(mAdapter);
        // With zero or one image there is nothing to page, so the indicator is hidden.
        if (urls.size() > 1) {
            image_ticket_indicator.setViewPager(vp_image_pager);

            // Converts dp to pixels: at density 3.0 the stroke is 6 px and each line is 84 px.
            final float density = getResources().getDisplayMetrics().density;
            //设置Indicator的属性
            image_ticket_indicator.setSelectedColor(0xFFFFDC1E);
            // Both colours are ARGB with alpha FF, so fully opaque.
            image_ticket_indicator.setUnselectedColor(0xFF666666);
            image_ticket_indicator.setStrokeWidth(2 * density);
            image_ticket_indicator.setLineWidth(28 * density);

        } else {
            image_ticket_indicator.setVisibility(View.GONE);
        }

    }

    /**
     * 按下返回键时关闭当前页面
     */
    @Override
    public void onBackPressed() {
        // Closes the viewer and returns to the screen that opened it.
        finish();

    }

}
