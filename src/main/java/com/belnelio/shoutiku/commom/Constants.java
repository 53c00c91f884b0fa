/*
 * Holds the base address for POST requests and the path of each server action; VolleyUtils appends
 * a path to URL and compares the same path against these fields to choose which values go into the
 * request body.
 */
package com.belnelio.shoutiku.commom;

public class Constants {

    public static boolean ISSPLASH = true;

    /**
     * Base address that VolleyUtils puts directly in front of each path, so it must keep its
     * trailing slash.
     */
    public static String URL = "https://api.exam-service.example/androidAPI.php/";

    public static String URL2 = "http://api.exam-service.example/iosAPI.php/";

    public static String TYPE;



    /**
     * Each path is a controller/action pair; VolleyUtils matches its method argument against these
     * values with equals, so two fields with the same text pick the same branch there.
     */
    public static String REGIST = "Register/result";//注册
    public static String LOGIN = "Login/result";//登录
    public static String TONGBUTYPE = "TongBu/tongbuType";//同步考试第一页
    public static String EXERCISES = "TongBu/exercises";//同步考试选择题目以及其他
    public static String TBJJ = "TongBu/jiaoJuan";//同步考试交卷
    public static String KMZTJJ = "RealKemu/jiaoJuan";//真题练习交卷
    public static String JIEXI = "TongBu/jieXi";//解析
    public static String KEMUBYYEAR = "RealKemu/getByYear";//按年选择科目
    public static String KEMUBYZHANG = "RealKemu/getByZhang";//按章节选择科目
    public static String REALKEMU = "RealKemu/realKemu";//历年真题科目
    public static String MOKAOKM = "Moni/showKemu";//模考大赛科目选择
    public static String MNEXERCISES = "Moni/exercises";//模拟考试题目
    public static String KMJIAOJUAN = "Moni/kmjiaoJuan";//模考大赛交卷
    public static String SHOWTJ = "Moni/showtj";//科目对应试题
    public static String CHOOSEZT = "Question/choosezt";//真题模考题目选择
    public static String QUESTIONEXE = "Question/exercises";//真题模考
    public static String QUESTIONJJ = "Question/jiaoJuan";//真题模考交卷
    public static String STOCHASTIC = "Stochastic/stochastic";//随机练兵
    /**
     * Same text as STOCHJJ below, so a request sent with either constant is built by this
     * constant's branch in VolleyUtils.
     */
    public static String STOCHASTICJJ = "Stochastic/jiaoJuan";//随机练兵交卷
    public static  String REALJJ = "Moni/realjiaoJuan";//历年真题
    public static String ZHUANGXIANG = "ZX/zhuanxiang";//专项练习第一页
    public static String ZXEXE = "ZX/exercises";//专项练习
    public static String STOCHJJ = "Stochastic/jiaoJuan";//专项交卷练习
    public static String ZUJUAN = "ZuJuan/exercises";//组卷首页
    public static String ZUJJJ = "ZuJuan/jiaoJuan";//组卷交卷
    public static String ZXTK = "ZXTK/showKemu";//专项题库首页请求
    public static String REPORT = "Report/allReport";//我的报告
    public static String PRACTICE = "Practice/myPractice";//练习历史
    public static String WRONG = "Practice/wrongQuestion";//错题本
    public static String RESERVE = "Practice/myReserve";//我的收藏
    public static String QRESERVE = "Practice/qreserve";//收藏
    public static String QRESERVEDEL = "Practice/qreservedel";//取消收藏
    public static String WZHANG = "Practice/wzhangJiexi";//我按章解析
    public static String SCZHANG = "Practice/sczhangJiexi";//收藏章解析
    public static String FINDPWD = "FindPwd/checkEmail";//找回密码
    public static String EXITLOGIN = "Login/exitlogin";//退出
    /**
     * Same text as MNEXERCISES, so VolleyUtils builds its body from that branch, reading kemuid
     * and paperid from parems[0] and parems[1].
     */
    public static String MONIEXERC = "Moni/exercises";//模考大赛

}
