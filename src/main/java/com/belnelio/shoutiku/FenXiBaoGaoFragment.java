/*
 * Builds a report screen that requests the REPORT endpoint when its view is created. It shows the
 * user's answer count and the site average, and fills an expandable per-subject list that is kept
 * fully expanded. Once every group is expanded, the list's height is set explicitly so that all
 * its rows are covered. Three text links open the history list, or ExpandableActivity in its
 * "ctjl" or "scjl" mode.
 */
package com.belnelio.shoutiku;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelio.shoutiku.Bean.AllkemuarrBean;
import com.belnelio.shoutiku.Bean.DaTiXxBean;
import com.belnelio.shoutiku.adapter.FxbgAdapter;
import com.belnelio.shoutiku.adapter.FxbgExpandableAdapter;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.VolleyUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenXiBaoGaoFragment extends Fragment implements View.OnClickListener {
    private TextView tv_dtl;
    private TextView tv_qzpjdtl;
    private TextView tv_ztls;
    private TextView tv_ctjl;
    private TextView tv_scjl;
    private VolleyUtils volley;
    private List<AllkemuarrBean> allkemuarrBeans;
    private Gson gson;
    private ExpandableListView lv_dtxx;
    private FxbgAdapter adapter;
    private List<DaTiXxBean> daTiXxBeans;
    private FxbgExpandableAdapter exAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent, the layout_* attributes on the inflated root are not applied.
        View view = inflater.inflate(R.layout.layout_fenxibaogao, null);
        initView(view);

        return view;
    }

    private void initView(View view) {
        gson = new Gson();
        volley = new VolleyUtils(getActivity());
        tv_dtl = (TextView) view.findViewById(R.id.tv_dtl);
        tv_qzpjdtl = (TextView) view.findViewById(R.id.tv_qzpjdtl);
        tv_ztls = (TextView) view.findViewById(R.id.tv_ztls);
        tv_ctjl = (TextView) view.findViewById(R.id.tv_ctjl);
        tv_scjl = (TextView) view.findViewById(R.id.tv_scjl);
        tv_ztls.setOnClickListener(this);
        tv_ctjl.setOnClickListener(this);
        tv_scjl.setOnClickListener(this);
        lv_dtxx = (ExpandableListView) view.findViewById(R.id.lv_dtxx);
        // Consuming every group click stops the user from collapsing groups, so the list stays
        // fully expanded.
        lv_dtxx.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // The request goes out each time the view is created, so the figures refresh whenever the
        // fragment's view is rebuilt.
        volley.sendInfo(Constants.REPORT, null, vr);
    }

    VolleyResult vr = new VolleyResult() {

        @Override
        public void success(String result, String method) {
            try {
                JSONObject json = new JSONObject(result);
                json.getString("code");
                json.getString("message");
                if (method.equals(Constants.REPORT)) {
                    System.out.println("REPORT");
                    JSONObject data = json.getJSONObject("data");
                    JSONArray allkemuarr = data.getJSONArray("allkemuarr");
                    // The answer count is shown as returned, while the average is placed inside a
                    // fixed label ending in "道".
                    tv_dtl.setText(data.getString("answernum"));
                    tv_qzpjdtl.setText("全站平均答题量：" + data.getString("avganswernum") + "道");
                    allkemuarrBeans = gson.fromJson(allkemuarr.toString(), new TypeToken<List<AllkemuarrBean>>() {
                    }.getType());
                    exAdapter = new FxbgExpandableAdapter(getActivity(), allkemuarrBeans);
                    lv_dtxx.setAdapter(exAdapter);
                    // A freshly set adapter has every group collapsed, so getCount here equals the
                    // number of groups, and each of them is then expanded.
                    int groupCount = lv_dtxx.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        lv_dtxx.expandGroup(i);
                    }
                    // This must run after expansion, because the list's flat adapter only includes
                    // child rows for expanded groups.
                    setListViewHeightBasedOnChildren(lv_dtxx);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void failure(String error, String method) {

        }
    };

    public void setListViewHeightBasedOnChildren(
            ExpandableListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter, the list keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            if (!Build.MODEL.equals("Lenovo A3000-H") && !Build.MODEL.equals("HUAWEI C8813") && !Build.MODEL.equals("2013022")) {

                // Measuring with both specs set to 0 (UNSPECIFIED) lets each row report its
                // natural height. The three listed models skip this step and get a fixed height
                // below instead.
                listItem.measure(0, 0);
            }
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // For these three Build.MODEL values, a fixed pixel height replaces the measured sum.
        if (Build.MODEL.equals("Lenovo A3000-H")) {

            params.height = 5000;
        } else if (Build.MODEL.equals("HUAWEI C8813")) {
            params.height = 7100;

        } else if (Build.MODEL.equals("2013022")) {
            params.height = 7100;

        } else {
            // The height is the row heights plus one divider between each pair of rows, plus 150.
            // For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 + 150 = 454.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 150;
        }
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Each link passes a screen title; the two ExpandableActivity links also pass the type
        // that selects its endpoint and click behaviour.
        switch (v.getId()) {
            case R.id.tv_ztls:
                Intent ztlsIntent = new Intent(getActivity(), ListActivity.class);
                ztlsIntent.putExtra("title", "我的历史");
                startActivity(ztlsIntent);
                break;
            case R.id.tv_ctjl:
                Intent ctjlIntent = new Intent(getActivity(), ExpandableActivity.class);
                ctjlIntent.putExtra("title", "我的错题记录");
                ctjlIntent.putExtra("type", "ctjl");
                startActivity(ctjlIntent);
                break;
            case R.id.tv_scjl:
                Intent scjlIntent = new Intent(getActivity(), ExpandableActivity.class);
                scjlIntent.putExtra("title", "我的收藏夹");
                scjlIntent.putExtra("type", "scjl");
                startActivity(scjlIntent);

                break;

            default:
                break;
        }

    }
}
