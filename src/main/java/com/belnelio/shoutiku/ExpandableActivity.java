/*
 * Shows a two-level list of subjects and their sections, loaded from the server according to the
 * launching intent's "type" extra, and opens a follow-up screen when a section is tapped. onCreate
 * picks one endpoint for the type and sends the request, then init wires the views. The shared
 * VolleyResult parses the reply according to the endpoint name it is handed back. It fills
 * tblxBeans or kmztbzYearBeans, wraps them in tblxSerializable and sets an adapter on elv. The
 * child-click handler later reads the same type, beans and tblxSerializable, so it depends on a
 * reply having been parsed first.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelio.shoutiku.Bean.KmztbzYearBean;
import com.belnelio.shoutiku.Bean.TbTitleBean;
import com.belnelio.shoutiku.Bean.TblxBean;
import com.belnelio.shoutiku.Bean.TblxSerializable;
import com.belnelio.shoutiku.adapter.ExpandableAdapter;
import com.belnelio.shoutiku.adapter.KmztbzYearExpandableAdapter;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.SaveUtils;
import com.belnelio.shoutiku.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpandableActivity extends Activity implements View.OnClickListener {
    private List<String> groupArray;
    private List<List<String>> childArray;
    private List<String> xf;
    private List<String> xsssf;
    private List<String> xzf;
    private ExpandableListView elv;
    /**
     * Filled only for the "tblxt" type; every other type fills kmztbzYearBeans instead.
     */
    private List<TblxBean> tblxBeans;
    private VolleyUtils volley;
    /**
     * Read once from the intent; it picks the endpoint in onCreate, and the target screen and
     * extras in the child-click handler.
     */
    private String type;
    private TextView tv_stk;
    private ImageView iv_back;
    private ExpandableAdapter adapter;
    private KmztbzYearExpandableAdapter kmztbzYearAdapter;
    /**
     * Rebuilt on every successful reply and handed whole to ChooesActivity, which receives the
     * tapped positions alongside it.
     */
    private TblxSerializable tblxSerializable;
    private Gson gson;
    /**
     * Indexed by groupPosition and childPosition in the click handler, so it must match the rows
     * the adapter is showing.
     */
    private List<KmztbzYearBean> kmztbzYearBeans;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_expandable);
        volley = new VolleyUtils(this);
        // equals is called on type, so the extra must be present; a type matching no branch sends
        // no request and leaves the list empty.
        type = getIntent().getStringExtra("type");
        gson = new Gson();
        title = getIntent().getStringExtra("title");
        if (type.equals("tblxt")) {
            // Each branch pairs an endpoint constant with its parameter array; the same constant
            // comes back as method in vr.success and selects the parser there.
            volley.sendInfo(Constants.TONGBUTYPE,
                    new String[]{"tongbutype"}, vr);
        } else if (type.equals("kmztbz_nian")) {
            volley.sendInfo(Constants.KEMUBYYEAR,
                    new String[]{"toztkyear"}, vr);
        } else if (type.equals("kmztbz_zhang")) {
            volley.sendInfo(Constants.KEMUBYZHANG,
                    new String[]{"toztkzhang"}, vr);
        } else if (type.equals("zxznlx")) {
            volley.sendInfo(Constants.ZHUANGXIANG,
                    new String[]{"zhuanxiangzhineng"}, vr);

        } else if (type.equals("ctjl")) {
            // The "ctjl" and "scjl" requests carry no parameter array.
            volley.sendInfo(Constants.WRONG, null, vr);

        } else if (type.equals("scjl")) {
            volley.sendInfo(Constants.RESERVE, null, vr);
        }
        // init assigns elv, which success dereferences, so a reply must not be handled before this
        // call.
        init();
    }

    VolleyResult vr = new VolleyResult() {
        @Override
        public void success(String result, String method) {
            try {
                JSONObject json = new JSONObject(result);
                // Neither value is used, but getString throws JSONException when the key is
                // absent, so a reply without "code" or "message" skips every branch below.
                json.getString("code");
                json.getString("message");
                if (method.equals(Constants.TONGBUTYPE)) {
                    // Passing null removes the row dividers; the two record branches further down
                    // leave the default divider in place.
                    elv.setDivider(null);
                    JSONArray data = json.getJSONArray("data");
                    tblxBeans = new ArrayList<TblxBean>();
                    // Each data element becomes one TblxBean, and its "zhanginfo" array becomes
                    // that bean's child list. For example, a subject with two sections yields one
                    // TblxBean holding two TbTitleBeans.
                    for (int i = 0; i < data.length(); i++) {
                        TblxBean tb = new TblxBean();
                        tb.setKemuid(data.getJSONObject(i).getString(
                                "kemuid"));
                        tb.setKemucontent(data.getJSONObject(i).getString(
                                "kemucontent"));
                        JSONArray ja1 = data.getJSONObject(i).getJSONArray(
                                "zhanginfo");
                        List<TbTitleBean> zhanginfo = new ArrayList<TbTitleBean>();
                        for (int j = 0; j < ja1.length(); j++) {
                            TbTitleBean tbb = new TbTitleBean();
                            tbb.setId(ja1.getJSONObject(j).getString("id"));
                            tbb.setContent(ja1.getJSONObject(j).getString(
                                    "content"));
                            zhanginfo.add(tbb);
                        }

                        tb.setZhanginfo(zhanginfo);
                        tblxBeans.add(tb);
                    }
                    // The parsed list is wrapped so it can travel as a single intent extra when a
                    // child is tapped.
                    tblxSerializable = new TblxSerializable();
                    tblxSerializable.setList(tblxBeans);

                    adapter = new ExpandableAdapter(ExpandableActivity.this,
                            tblxBeans);
                    elv.setAdapter(adapter);


                }

                else if (method.equals(Constants.KEMUBYYEAR)) {
                    elv.setDivider(null);
                    JSONArray data = json.getJSONArray("data");
                    // The TypeToken keeps the generic element type, which a plain List.class would
                    // lose, so Gson builds KmztbzYearBean objects rather than maps.
                    kmztbzYearBeans = gson.fromJson(data.toString(),
                            new TypeToken<List<KmztbzYearBean>>() {
                            }.getType());
                    tblxSerializable = new TblxSerializable();
                    tblxSerializable.setKmztbzYearBeanList(kmztbzYearBeans);

                    kmztbzYearAdapter = new KmztbzYearExpandableAdapter(
                            ExpandableActivity.this, kmztbzYearBeans, "nian");
                    elv.setAdapter(kmztbzYearAdapter);

                } else if (method.equals(Constants.KEMUBYZHANG)) {
                    elv.setDivider(null);
                    JSONArray data = json.getJSONArray("data");
                    kmztbzYearBeans = gson.fromJson(data.toString(),
                            new TypeToken<List<KmztbzYearBean>>() {
                            }.getType());
                    tblxSerializable = new TblxSerializable();
                    tblxSerializable.setKmztbzYearBeanList(kmztbzYearBeans);

                    kmztbzYearAdapter = new KmztbzYearExpandableAdapter(
                            ExpandableActivity.this, kmztbzYearBeans, "zhang");
                    elv.setAdapter(kmztbzYearAdapter);
                } else if (method.equals(Constants.ZHUANGXIANG)) {
                    elv.setDivider(null);
                    JSONArray data = json.getJSONArray("data");
                    kmztbzYearBeans = gson.fromJson(data.toString(),
                            new TypeToken<List<KmztbzYearBean>>() {
                            }.getType());
                    tblxSerializable = new TblxSerializable();
                    tblxSerializable.setKmztbzYearBeanList(kmztbzYearBeans);

                    kmztbzYearAdapter = new KmztbzYearExpandableAdapter(
                            ExpandableActivity.this, kmztbzYearBeans, "zhuan");
                    elv.setAdapter(kmztbzYearAdapter);
                } else if (method.equals(Constants.WRONG)) {
                    // The two record endpoints nest the list under data.kemuArr instead of
                    // returning it directly as data.
                    JSONObject data = json.getJSONObject("data");
                    JSONArray kemuArr = data.getJSONArray("kemuArr");
                    kmztbzYearBeans = gson.fromJson(kemuArr.toString(),
                            new TypeToken<List<KmztbzYearBean>>() {
                            }.getType());
                    tblxSerializable = new TblxSerializable();
                    tblxSerializable.setKmztbzYearBeanList(kmztbzYearBeans);

                    kmztbzYearAdapter = new KmztbzYearExpandableAdapter(
                            ExpandableActivity.this, kmztbzYearBeans, "ctjl");
                    elv.setAdapter(kmztbzYearAdapter);
                } else if (method.equals(Constants.RESERVE)) {
                    JSONObject data = json.getJSONObject("data");
                    JSONArray kemuArr = data.getJSONArray("kemuArr");
                    kmztbzYearBeans = gson.fromJson(kemuArr.toString(),
                            new TypeToken<List<KmztbzYearBean>>() {
                            }.getType());
                    tblxSerializable = new TblxSerializable();
                    tblxSerializable.setKmztbzYearBeanList(kmztbzYearBeans);

                    kmztbzYearAdapter = new KmztbzYearExpandableAdapter(
                            ExpandableActivity.this, kmztbzYearBeans, "scjl");
                    elv.setAdapter(kmztbzYearAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void failure(String error, String method) {

        }
    };


    private void setData() {
        groupArray = new ArrayList<String>();
        groupArray.add("刑法");
        groupArray.add("刑事诉讼法");
        groupArray.add("行政法与行政诉讼法");

        xf = new ArrayList<String>();
        xf.add("刑法概说");
        xf.add("刑法概说");
        xf.add("刑法概说");
        xf.add("刑法概说");
        xf.add("刑法概说");

        xsssf = new ArrayList<String>();
        xsssf.add("刑事诉讼法概述");
        xsssf.add("刑事诉讼法概述");
        xsssf.add("刑事诉讼法概述");
        xsssf.add("刑事诉讼法概述");
        xsssf.add("刑事诉讼法概述");

        xzf = new ArrayList<String>();
        xzf.add("行政法概述");
        xzf.add("行政法概述");
        xzf.add("行政法概述");
        xzf.add("行政法概述");
        xzf.add("行政法概述");

        childArray = new ArrayList<List<String>>();
        childArray.add(xf);
        childArray.add(xsssf);
        childArray.add(xzf);
    }

    private void init() {

        tv_stk = (TextView) findViewById(R.id.tv_stk);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The back icon is made visible here, and its clicks go to onClick, which finishes the
        // activity.
        iv_back.setVisibility(View.VISIBLE);
        elv = (ExpandableListView) findViewById(R.id.elv);
        // Passing null hides the default expand/collapse arrow on group rows.
        elv.setGroupIndicator(null);
        tv_stk.setText(title);
        iv_back.setOnClickListener(this);
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Every known type assigns an intent below; the record types may instead return
                // early without one.
                Intent intent = null;
                // The first four types differ only in the branch taken: each forwards the whole
                // tblxSerializable, and the receiver finds the tapped entry from the position
                // extras added at the end.
                if (type.equals("tblxt")) {
                    intent = new Intent(ExpandableActivity.this,
                            ChooesActivity.class);
                    intent.putExtra("tblxs", tblxSerializable);
                } else if (type.equals("kmztbz_nian")) {
                    intent = new Intent(ExpandableActivity.this,
                            ChooesActivity.class);
                    intent.putExtra("tblxs", tblxSerializable);
                } else if (type.equals("kmztbz_zhang")) {
                    intent = new Intent(ExpandableActivity.this,
                            ChooesActivity.class);
                    intent.putExtra("tblxs", tblxSerializable);
                } else if (type.equals("zxznlx")) {
                    intent = new Intent(ExpandableActivity.this,
                            ChooesActivity.class);
                    intent.putExtra("tblxs", tblxSerializable);
                } else if (type.equals("ctjl")) {
                    // A child whose zwnum parses to 0 gets a short toast, and the click is
                    // consumed without opening anything.
                    String Zwnum = kmztbzYearBeans.get(groupPosition)
                            .getZhanginfo().get(childPosition).getZwnum();
                    if (Integer.parseInt(Zwnum) == 0) {
                        Toast.makeText(ExpandableActivity.this, "没有此题的数据", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    intent = new Intent(ExpandableActivity.this,
                            JieXiActivity.class);
                    // The child's id is saved under both "questionidstr" and "zhangid" before
                    // JieXiActivity starts, so that screen can read it from SaveUtils.
                    SaveUtils.getInsetence(getApplicationContext()).saveInfo(
                            "questionidstr",
                            kmztbzYearBeans.get(groupPosition).getZhanginfo()
                                    .get(childPosition).getId());
                    SaveUtils.getInsetence(getApplicationContext()).saveInfo(
                            "zhangid",
                            kmztbzYearBeans.get(groupPosition).getZhanginfo()
                                    .get(childPosition).getId());

                } else if (type.equals("scjl")) {
                    String Zwnum = kmztbzYearBeans.get(groupPosition)
                            .getZhanginfo().get(childPosition).getZwnum();
                    if (Integer.parseInt(Zwnum) == 0) {
                        Toast.makeText(ExpandableActivity.this, "没有此题的数据", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    intent = new Intent(ExpandableActivity.this,
                            JieXiActivity.class);
                    SaveUtils.getInsetence(getApplicationContext()).saveInfo(
                            "questionidstr",
                            kmztbzYearBeans.get(groupPosition).getZhanginfo()
                                    .get(childPosition).getId());
                    SaveUtils.getInsetence(getApplicationContext()).saveInfo(
                            "zhangid",
                            kmztbzYearBeans.get(groupPosition).getZhanginfo()
                                    .get(childPosition).getId());
                }

                // These extras are added for every type, letting the next screen locate the same
                // group and child.
                intent.putExtra("type", type);
                intent.putExtra("groupPosition", groupPosition);
                intent.putExtra("childPosition", childPosition);
                startActivity(intent);
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, and tapping it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }

    }

}
