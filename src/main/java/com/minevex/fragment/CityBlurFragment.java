/*
 * Shows a selectable list of cities and records the user's choice. onAttach keeps the host as a
 * FrameWorkActivity. onCreateView wires the list and the cancel row, then starts a CityTask that
 * reports back through CityHandler. The handler's success case fills cityList and builds the
 * adapter, which item clicks and refresh() later depend on. A click stores the city in
 * FrameWorkActivity's static fields and in preferences, then asks the host to hide the picker.
 */
package com.minevex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.minevex.adapter.CityAdapter;
import com.minevex.domain.City;
import com.minevex.engine.CityTask;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.view.FrameWorkActivity;
import com.minevex.widget.FastBlur;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class CityBlurFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private LinearLayout ll_city_select_cancel;
    private View view;
    private LinearLayout ll_container;
    private Handler handler = new CityHandler();
    private ListView lv_city_select;
    private List<City> cityList;
    private boolean isLoading = false;
    private CityAdapter cityAdapter;
    private FrameWorkActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FrameWorkActivity, so this
        // fragment can only be attached to that activity.
        this.activity = (FrameWorkActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_city_select, container, false);
        initView();
        // Runs after initView because the handler's success case writes into lv_city_select, which
        // must already be looked up.
        loadCities();
        return view;
    }

    private void initView() {
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        ll_city_select_cancel = (LinearLayout) view.findViewById(R.id.ll_city_select_cancel);
        lv_city_select = (ListView) view.findViewById(R.id.lv_city_select);
        lv_city_select.setOnItemClickListener(this);
        ll_city_select_cancel.setOnClickListener(this);
    }

    private void loadCities() {
        // The task is given the fragment's handler, so its result arrives later as a Message in
        // CityHandler rather than as a return value.
        CityTask cityTask = new CityTask(handler, getActivity());
        cityTask.execute();
    }

    @SuppressLint("NewApi")
    private void blur(Bitmap bkg, View view) {
        float scaleFactor = 1;// 缩放图片所用比例
        float radius = 60;// 模糊图片的半径

        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor),
                (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);

        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        view.setBackground(new BitmapDrawable(getResources(), overlay));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // cityList is the same list handed to the adapter, so position indexes it directly; it is
        // only set once the handler has received a successful result.
        City city = cityList.get(position);
        FrameWorkActivity.cityId = city.cityId;
        FrameWorkActivity.cityName = city.name;
        // Saving to preferences as well as the static fields lets the choice outlive the process
        // under the keys def_cityid and def_cityname.
        PFUtils.setPrefInt(getActivity(), "def_cityid", city.cityId);
        PFUtils.setPrefString(getActivity(), "def_cityname", city.name);
        activity.hideCitySelect();
    }

    public void refresh() {
        // The adapter stays null until the first successful load, so an early call does nothing.
        if(cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // activity is only set in onAttach, so a click before attachment is ignored.
        if(activity!=null){
            activity.hideCitySelect();
        }
    }

    /**
     * Created as a field initializer, so it is bound to the Looper of the thread that constructs
     * the fragment, and its callbacks run there.
     */
    class CityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;
            switch (flag) {
                // Message 0 replaces both the list and the adapter; messages 1 and 2 both show the
                // no-network toast, and other values are ignored.
                case 0:// 查询到城市列表:
                    cityList = (List<City>) msg.obj;
                    Logger.d(cityList.toString());
                    cityAdapter = new CityAdapter(getActivity(), cityList);
                    lv_city_select.setAdapter(cityAdapter);
                    break;
                case 1:
                case 2:
                    ToastUtil.buildToast(activity, getActivity().getResources().getString(R.string.def_no_network));
                    break;
                default:
                    break;
            }
            // Cleared after every message, whether the load succeeded, failed or sent an unknown
            // code.
            isLoading = false;
        }
    }

}
