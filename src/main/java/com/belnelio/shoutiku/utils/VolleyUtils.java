/*
 * Sends a POST to one of the paths in Constants and hands the raw string reply to a VolleyResult
 * callback. sendInfo checks connectivity, then queues a StringRequest whose getParams packs all
 * data into one JSON object sent as the single form parameter requestdate. The JSON begins with
 * the stored username and password, adds fields chosen by which path the method argument matches,
 * and ends with the device model, app version, bookid and userid.
 */
package com.belnelio.shoutiku.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyUtils {
    /**
     * Each VolleyUtils object creates and owns its own request queue.
     */
    private RequestQueue mQueue;
    private Context context;
    private Gson gson;
    /**
     * Shown just before a request is queued and dismissed by the success or error listener.
     */
    private DialogUtils dialogUtils;//等待框

    /**
     * The context is kept for toasts, the network check and the SaveUtils lookups in getParams,
     * which runs later, when Volley builds the request body.
     */
    public VolleyUtils(Context context) {
        this.context = context;
        mQueue = Volley.newRequestQueue(context);
        gson = new Gson();
        dialogUtils = new DialogUtils(context);
    }

    /**
     * 发送请求
     */
    public void sendInfo(final String method, final String[] parems, final VolleyResult volleyResult) {
        // With no network, a toast is shown and nothing is sent; neither callback method runs, so
        // the caller gets no reply.
        if (!MyUtil.hasNetwork(context)) {
             Toast.makeText(context, "请连接网络之后重试", Toast.LENGTH_SHORT).show();
               } else {
            // The final address is URL followed by method, e.g. the base address plus Login/result
            // for a login.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.URL + method, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("response", response);

                    // Volley delivers this on the main thread, so the callback can update views
                    // directly.
                    volleyResult.success(response, method);
                    dialogUtils.disMiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    Log.e("TAG", error.getMessage(), error);
                    // failure receives only the error's message text, not the VolleyError itself.
                    volleyResult.failure(error.getMessage(), method);
                    dialogUtils.disMiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    try {
                        JSONObject json = new JSONObject();
                        // The stored credentials go with every request; LOGIN and EXITLOGIN later
                        // replace these two keys with parems values, because put overwrites an
                        // existing key.
                        json.put("username", SaveUtils.getInsetence(context).getInfo("username"));
                        json.put("password", SaveUtils.getInsetence(context).getInfo("password"));
                        // Branches are tested in order and only the first match runs; a path that
                        // matches none still gets the stored credentials and the common fields
                        // added after the chain.
                        if (method.equals(Constants.REGIST)) {//注册
                            // Registration sends the new credentials as planeUserName and
                            // planePassword alongside the stored username and password.
                            json.put("planeUserName", parems[0]);
                            json.put("planePassword", parems[1]);
                        } else if (method.equals(Constants.LOGIN)) {//登录
                            json.put("username", parems[0]);
                            json.put("password", parems[1]);
                        } else if (method.equals(Constants.TONGBUTYPE)) {//同步考试第一页
                            json.put("dopost", parems[0]);
                        } else if (method.equals(Constants.EXERCISES)) {//同步考试选择题目以及其他
                            json.put("dopost", parems[0]);
                            json.put("kemuid", parems[1]);
                            json.put("zhangid", parems[2]);
                            json.put("mtype", parems[3]);
                        } else if (method.equals(Constants.TBJJ)) {//同步考试交卷
                            // All hand-in branches share one layout: parems[0..4] are currectnum,
                            // qmid, pagetitle, number and score, and parems[5] is a JSON object
                            // string nested as questioninfo; they differ only in mtype and dopost,
                            // e.g. 1 here and 2 for KMZTJJ.
                            json.put("mtype", "1");
                            json.put("dopost", "subpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            // If parems[5] is not valid JSON, the JSONException is caught below
                            // before the map is filled, so the request goes out without
                            // requestdate.
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.KMZTJJ)) {//真题练习交卷
                            json.put("mtype", "2");
                            json.put("dopost", "subpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.JIEXI)) {//解析
                            json.put("mtype", "1");
                            json.put("dopost", "jiexi");
                            json.put("zxtype", "zhang");
                            json.put("qmid", parems[0]);
                            json.put("pagetitle", parems[1]);
                            json.put("score", parems[2]);
                        } else if (method.equals(Constants.REALKEMU)) {//历年真题科目
                            json.put("mtype", "2");
                            json.put("dopost", parems[0]);
                            // For example {"ztkyear", k, y} sends kemuid k and year y, while any
                            // other first entry, as in {d, z}, sends only zhangid z.
                            if (parems[0].equals("ztkyear")) {
                                json.put("kemuid", parems[1]);
                                json.put("year", parems[2]);
                            } else {
                                json.put("zhangid", parems[1]);
                            }
                        } else if (method.equals(Constants.MOKAOKM)) {//模考大赛科目选择
                            json.put("dopost", "monikaoshikemu");
                        } else if (method.equals(Constants.MNEXERCISES)) {//模拟考试题目
                            // No dopost is sent here; MONIEXERC has the same path text, so its
                            // calls are built here as well.
                            json.put("mtype", "4");
                            json.put("kemuid", parems[0]);
                            json.put("paperid", parems[1]);
                        } else if (method.equals(Constants.KMJIAOJUAN)) {//模考大赛交卷
                            json.put("mtype", "3");
                            json.put("dopost", "subpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.SHOWTJ)) {//科目对应试题
                            json.put("dopost", "monikaoshizhenti");
                        } else if (method.equals(Constants.CHOOSEZT)) {//真题模考题目选择
                            json.put("dopost", "zhentimk");
                        } else if (method.equals(Constants.QUESTIONEXE)) {//真题模考
                            json.put("mtype", "4");
                            json.put("paperid", parems[0]);
                        } else if (method.equals(Constants.QUESTIONJJ)) {//真题模考交卷
                            // Uses dopost subztpaper rather than subpaper; the rest follows the
                            // shared hand-in layout.
                            json.put("mtype", "4");
                            json.put("dopost", "subztpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.STOCHASTIC)) {//随机练兵
                            json.put("mtype", "5");
                            json.put("dopost", "stochastic");
                        } else if (method.equals(Constants.STOCHASTICJJ)) {//随机练兵交卷
                            json.put("mtype", "5");
                            json.put("dopost", "subpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.REALJJ)) {//历年真题
                            json.put("mtype", "3");
                            json.put("dopost", "subpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.ZHUANGXIANG)) {//专项练习第一页
                            json.put("dopost", parems[0]);
                        } else if (method.equals(Constants.ZXEXE)) {//专项练习
                            json.put("mtype", "6");

                            json.put("dopost", "zxzhinenglianxiquestions");
                            json.put("zhangid", parems[0]);
                        } else if (method.equals(Constants.STOCHJJ)) {//专项交卷练习
                            json.put("mtype", "5");

                            json.put("dopost", "subpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.ZUJUAN)) {//组卷首页
                            json.put("mtype", "7");
                            json.put("dopost", "zujuanmokao");
                        } else if (method.equals(Constants.ZUJJJ)) {//组卷交卷
                            json.put("mtype", "7");
                            json.put("dopost", "subztpaper");
                            json.put("currectnum", parems[0]);
                            json.put("qmid", parems[1]);
                            json.put("pagetitle", parems[2]);
                            json.put("number", parems[3]);
                            json.put("score", parems[4]);
                            JSONObject ja = new JSONObject(parems[5]);
                            json.put("questioninfo", ja);
                        } else if (method.equals(Constants.ZXTK)) {//专项题库首页请求
                            json.put("dopost", "zhuanxiangtiku");
                        }else if(method.equals(Constants.REPORT)){//我的报告
                            json.put("dopost", "report");
                        }else if(method.equals(Constants.PRACTICE)){//练习历史
                            json.put("dopost", "lxls");
                        }else if(method.equals(Constants.WRONG)){//错题本
                            json.put("dopost", "wrongquestion");
                        }else if(method.equals(Constants.RESERVE)){//我的收藏
                            json.put("dopost", "myreserve");
                        }else if(method.equals(Constants.QRESERVE)){//收藏
                            // Adding and removing a favorite share one layout, with parems qmid,
                            // pagetitle and questionid; only dopost differs.
                            json.put("dopost", "qreserve");
                            json.put("mtype", "6");
                            json.put("qmid", parems[0]);
                            json.put("pagetitle", parems[1]);
                            json.put("questionid", parems[2]);
                        }else if(method.equals(Constants.QRESERVEDEL)) {//取消收藏
                            json.put("dopost", "qreservedel");
                            json.put("mtype", "6");
                            json.put("qmid", parems[0]);
                            json.put("pagetitle", parems[1]);
                            json.put("questionid", parems[2]);
                        }else if(method.equals(Constants.WZHANG)){//我按章解析
                            json.put("mtype", "2");
                            json.put("type", "kemu");
                            json.put("dopost", "wrongjiexi");
                            json.put("zxtype","zhang");
                            json.put("questionidstr", parems[0]);
                            json.put("zhangid", parems[1]);

                        }else if(method.equals(Constants.SCZHANG)){//收藏章解析
                            json.put("mtype", "3");
                            json.put("qtype", "1");
                            json.put("type", "kemu");
                            json.put("dopost", "wrongjiexi");
                            json.put("zxtype","zhang");
                            json.put("questionidstr", parems[0]);
                            json.put("zhangid", parems[1]);
                        }else if(method.equals(Constants.FINDPWD)){//找回密码
                            json.put("confidentialMailbox", parems[0]);
                        }else if (method.equals(Constants.EXITLOGIN)){//退出
                            json.put("username", parems[0]);
                            json.put("password", parems[1]);

                        }
                        // Added after the chain, so these four keys go with every path.
                        json.put("deviceType", Build.MODEL);
                        json.put("version", MyUtil.getVersionName(context));
                        // getBookId falls back to "1" when no bookid is saved, unlike the other
                        // stored values.
                        json.put("bookid", SaveUtils.getInsetence(context).getBookId("bookid"));
                        json.put("userid", SaveUtils.getInsetence(context).getInfo("userid"));
                        // The map is filled only here, so any exception above leaves it empty and
                        // the request is sent with no parameters.
                        map.put("requestdate", json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return map;
                }
            };
            // Shown before queuing; a listener above dismisses it once the reply or the error
            // arrives.
            dialogUtils.show();
            // add is asynchronous: sendInfo returns at once and the outcome arrives only through
            // volleyResult.
            mQueue.add(stringRequest);
        }
    }
}
