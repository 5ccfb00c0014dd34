/*
 * Shows a two-list popup for picking a province and then one of its cities, and reports the pair
 * through ChoiceBack. The constructor loads the province list once from AddressUtils. A province
 * click stores that province's id and name and fills the city list with its children. A city click
 * then reads the stored province fields, sends all four values to the callback if one is set, and
 * closes the popup.
 */
package com.pelvolio.money.custom.Widget.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.money.adapter.CityAdapter;
import com.pelvolio.money.adapter.ProvinceAdapter;
import com.pelvolio.money.bean.auth.ProCityBean;
import com.pelvolio.money.utils.AddressUtils;
import com.common.lib_adapter.supportadapter.OnItemClickListener;
import com.common.utils.util2.util.LogUtils;
import com.dalranix.module_base.widget.popup.DoubleSelectPopupWindow;

import java.util.List;

public class ProCityPop {
    private String provinceName;
    private String provinceId;

    private DoubleSelectPopupWindow mSelectPopupWindow;
    private ChoiceBack mChoiceBack;
    private List<ProCityBean> proCityList;
    private CityAdapter mCityAdapter;
    private ProvinceAdapter mProvinceAdapter;

    public ProCityPop(Context context) {
        proCityList = AddressUtils.initProCity(context);
        mSelectPopupWindow = new DoubleSelectPopupWindow(context, true);
        // The adapters must exist before setProvinceList runs, because it writes into
        // mProvinceAdapter.
        initAdapter(context);
        setProvinceList();
    }

    public void setChoiceBack(ChoiceBack choiceBack) {
        this.mChoiceBack = choiceBack;
    }

    //省市列表
    private void initAdapter(Context context) {
        mProvinceAdapter = new ProvinceAdapter(context);
        mCityAdapter = new CityAdapter(context);
        mSelectPopupWindow.setRlAdapter(mProvinceAdapter, mCityAdapter);
        mProvinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The cast holds because the province adapter only receives ProCityBean items from
                // setProvinceList; the id and name saved here are what the city click later
                // reports.
                ProCityPop.this.provinceId = ((ProCityBean)item).getId();
                ProCityPop.this.provinceName = ((ProCityBean)item).getName();
                setCityList(((ProCityBean) item).getChild());

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        mCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                if (mChoiceBack != null) {
                    mChoiceBack.choiceResult(provinceId, provinceName, ((ProCityBean.City)item).getId(), ((ProCityBean.City)item).getName());
                }
                // The popup is dismissed even when no callback is set, and the choice is then
                // lost.
                mSelectPopupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
    }

    public void showPop(View view) {
        mSelectPopupWindow.show(view);
    }

    public void cancle() {
        if (mSelectPopupWindow != null) {
            mSelectPopupWindow.cancle();
        }
    }


    private void setProvinceList() {
        mProvinceAdapter.setDatas(proCityList);
    }

    private void setCityList(List<ProCityBean.City> cityList) {
        // A null or empty child list clears the city adapter, so cities from the previously
        // clicked province do not stay on screen.
        if (cityList != null && cityList.size() > 0) {
            LogUtils.d("cityName: " + cityList.get(0).getName());
            mCityAdapter.setDatas(cityList);
        } else {
            mCityAdapter.clearDatas();
        }
    }



    public interface ChoiceBack {
        /** 省id 省名称 市id 市名称 */
        void choiceResult(String provinceId, String provinceName, String cityId, String cityName);
    }
}
