/*
 * Shows a selectable city list and records the user's choice. init() hands the fragment and a
 * lifecycle transformer to CityPresenter, and bind() asks it for cities; results arrive through
 * showCities, which builds the adapter, or getcitiesError, which toasts the no-network text.
 * Tapping a row stores the city in FrameWorkActivity's static fields and in preferences, then
 * hides the selector; the cancel row only hides it.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.City;
import com.minevex.module.presenter.CityPresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.view.ICitySelectView;
import com.minevex.view.adapter.CityAdapter;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;

import framework.global.Global;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CityBlurFragment extends BaseFragment implements ICitySelectView {
    @Bind(R.id.lv_city_select)
    ListView lvCitySelect;
    @Bind(R.id.ll_city_select_cancel)
    LinearLayout llCitySelectCancel;

    private FrameWorkActivity activity;
    @Inject
    CityPresenter presenter;
    private View view;
    private CityAdapter cityAdapter;
    private List<City> citylist;
    private boolean isLoading = false;
    @BindString(R.string.def_no_network)
    String str_nonetwork;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a FrameWorkActivity; the stored
        // reference is what the click handlers use to hide the selector.
        this.activity = (FrameWorkActivity) activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_city_select, container, false);
        ButterKnife.bind(this, view);
        activityComponent.inject(this);
        return view;
    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        lvCitySelect.setOnItemClickListener((adapterView, itemView, position, id) -> {
            // Positions map straight into citylist because the adapter is built from that same
            // list in showCities, so rows exist only once citylist is set.
            City city = citylist.get(position);
            FrameWorkActivity.cityId = city.cityId;
            FrameWorkActivity.cityName = city.name;
            // Persisting under def_cityid and def_cityname keeps the choice beyond the static
            // fields, which last only as long as the process.
            PFUtils.setPrefInt(getActivity(), "def_cityid", city.cityId);
            PFUtils.setPrefString(getActivity(), "def_cityname", city.name);

            activity.hideCitySelect();
        });
        llCitySelectCancel.setOnClickListener(v -> {
            if (activity != null) activity.hideCitySelect();
        });
    }

    @Override
    public void bind() {
        presenter.getCities(this);
    }

    @Override
    public void getcitiesError() {
        ToastUtil.buildToast(activity, str_nonetwork);
        isLoading = false;
    }

    @Override
    public void showCities(List<City> tempList) {
        // Each call builds a new adapter rather than appending, so a second result fully replaces
        // the shown list.
        citylist = tempList;
        cityAdapter = new CityAdapter(getActivity(), citylist);
        lvCitySelect.setAdapter(cityAdapter);
        isLoading = false;
    }

    public Observable.Transformer<List<City>, List<City>> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    public void refresh() {
        // Before the first showCities there is no adapter, so this does nothing.
        if (cityAdapter != null) cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
