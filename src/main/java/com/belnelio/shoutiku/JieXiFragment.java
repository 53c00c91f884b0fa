/*
 * Fills one review page from a JieXiResutlBean and a 1-based question number, both passed in
 * through arguments. initView sets the question, options, a statistics paragraph, knowledge points
 * and the explanation, and adds an embedded player with a tap target when the bean has a video id.
 * onResume then marks the option badges. Type "1" is treated as single choice and gets circle
 * marks for the user's pick and the correct answer. Other types get square badges, filled for each
 * letter of a multi-letter correct answer.
 */
package com.belnelio.shoutiku;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.JieXiResutlBean;
import com.belnelio.shoutiku.Bean.kaodianinfoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class JieXiFragment extends Fragment implements View.OnClickListener {
	private int qnum;
	private JieXiResutlBean jieXiResutlBean;
	private List<String> dxDa;
	private TextView tv_timu, tv_xxa, tv_xxb, tv_xxc, tv_xxd, tv_tj, tv_kd,
			tv_jiexi, tv_jxsp;
	private TextView iv_xxa, iv_xxb, iv_xxc, iv_xxd;
	private boolean dxA = false, dxB = false, dxC = false, dxD = false;
	private RelativeLayout rl_jxsp;
	private WebView wv_jxsp;
	private ViewPager viewPager;
	private ImageView iv_jxsp;

	/**
	 * Used when the framework recreates the fragment, in which case viewPager stays null.
	 */
	public JieXiFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public JieXiFragment(ViewPager viewPager) {
		super();
		this.viewPager = viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_jiexi, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// Expects the "qnum" and "jieXiResutlBeans" keys set by JieXiActivity.initViewPager.
		Bundle args = getArguments();
		qnum = args.getInt("qnum");
		jieXiResutlBean = (JieXiResutlBean) args
				.getSerializable("jieXiResutlBeans");
		dxDa = new ArrayList<String>();
		tv_timu = (TextView) view.findViewById(R.id.tv_timu);
		tv_xxa = (TextView) view.findViewById(R.id.tv_xxa);
		tv_xxb = (TextView) view.findViewById(R.id.tv_xxb);
		tv_xxc = (TextView) view.findViewById(R.id.tv_xxc);
		tv_xxd = (TextView) view.findViewById(R.id.tv_xxd);

		iv_xxa = (TextView) view.findViewById(R.id.iv_xxa);
		iv_xxb = (TextView) view.findViewById(R.id.iv_xxb);
		iv_xxc = (TextView) view.findViewById(R.id.iv_xxc);
		iv_xxd = (TextView) view.findViewById(R.id.iv_xxd);

		tv_timu.setText(qnum + "." + jieXiResutlBean.getQuestion());
		tv_xxa.setText(jieXiResutlBean.getChoose1());
		tv_xxb.setText(jieXiResutlBean.getChoose2());
		tv_xxc.setText(jieXiResutlBean.getChoose3());
		tv_xxd.setText(jieXiResutlBean.getChoose4());

		tv_tj = (TextView) view.findViewById(R.id.tv_tj);
		tv_kd = (TextView) view.findViewById(R.id.tv_kd);
		tv_jiexi = (TextView) view.findViewById(R.id.tv_jiexi);
		String tj = "";
		String answerchoose = jieXiResutlBean.getAnswerchoose();
		String currectanswer = jieXiResutlBean.getCurrectanswer();
		// A missing user answer changes the wording of the opening sentence.
		if (answerchoose == null) {
			tj = "您没有解答,正确答案" + currectanswer + ",";
		} else {
			tj = "您的答案是" + answerchoose + ",正确答案是" + currectanswer + ",";
		}
		// If either answer is null, the question is reported as wrong.
		if (answerchoose == null || currectanswer == null) {
			tj = tj + "本题错误。\n";
		} else {
			if (answerchoose.equals(currectanswer)) {
				tj = tj + "本题正确。\n";
			} else {
				// For a multi-letter correct answer, the user's letters are rebuilt in A–D order.
				// For example, "DA" becomes "AD" and matches a correct "AD"; letters outside A–D
				// are dropped. A single-letter mismatch is always wrong.
				if (currectanswer.length() > 1) {
					StringBuilder sb = new StringBuilder();
					if (answerchoose.contains("A")) {
						sb.append("A");
					}
					if (answerchoose.contains("B")) {
						sb.append("B");
					}
					if (answerchoose.contains("C")) {
						sb.append("C");
					}
					if (answerchoose.contains("D")) {
						sb.append("D");
					}
					if (sb.toString().equals(currectanswer)) {
						tj = tj + "本题正确。\n";
					} else {
						tj = tj + "本题错误。\n";
					}
				} else {
					tj = tj + "本题错误。\n";
				}
			}
		}
		// The counts and rate are printed as the bean returns them, with "%" appended to the rate.
		tj = tj + "本题您已经练习了" + jieXiResutlBean.getUseranswernum() + "次,"
				+ "正确" + jieXiResutlBean.getUserrightnum() + "次,错误"
				+ jieXiResutlBean.getUserwrongnum() + "次。\n本题总共练习"
				+ jieXiResutlBean.getAnswernum() + "次,正确率"
				+ jieXiResutlBean.getProbability() + "%。";

		tv_tj.setText("统计:\n" + tj);

		// The video section is shown only when a video id exists; otherwise rl_jxsp keeps its
		// layout visibility.
		if (jieXiResutlBean.getJiexiccvid() != null) {
			rl_jxsp = (RelativeLayout) view.findViewById(R.id.rl_jxsp);
			wv_jxsp = (WebView) view.findViewById(R.id.wv_jxsp);
			iv_jxsp = (ImageView) view.findViewById(R.id.iv_jxsp);
			rl_jxsp.setVisibility(View.VISIBLE);
			// Makes the image's background fully transparent while it stays clickable.
			iv_jxsp.getBackground().setAlpha(0);// 0~255透明度值

			if (jieXiResutlBean.getJiexiteacher() != null) {
				tv_jxsp = (TextView) view.findViewById(R.id.tv_jxsp);
				tv_jxsp.setText("本题由" + jieXiResutlBean.getJiexiteacher()
						+ "老师为您讲解");
			}

			// The tap passes the raw, unencoded id to JieXiVedioActivity.
			iv_jxsp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent webviewIntent = new Intent(getActivity(),
							JieXiVedioActivity.class);
					webviewIntent.putExtra("jiexiccvid",
							jieXiResutlBean.getJiexiccvid());
					startActivity(webviewIntent);
				}
			});

			WebSettings webSettings = wv_jxsp.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// The page width comes from the screen width in dp and the height is fixed at 200. The
			// id is passed through encodeVid before it goes into the query string.
			String url = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'><html xmlns='http://www.w3.org/1999/xhtml'> <body> <script src='http://p.bokecc.com/player?vid="
					+ encodeVid(jieXiResutlBean.getJiexiccvid())
					+ "&siteid=YOUR_SITE_ID&autoStart=false&width="
					+ getResources().getConfiguration().screenWidthDp
					+ "&height=200&playerid=YOUR_PLAYER_ID&playertype=1' type='text/javascript'> </script> </body> </html>";
			wv_jxsp.loadData(url, "text/html", "utf-8");
		}

		List<kaodianinfoBean> kaodianinfo = jieXiResutlBean.getKaodianinfo();
		String kd = "";
		// Each point is wrapped in 【】 and followed by two spaces; an empty list leaves just the
		// heading.
		for (int i = 0; i < kaodianinfo.size(); i++) {
			kd = kd + "【" + kaodianinfo.get(i).getKcontent() + "】" + "  ";
		}
		tv_kd.setText("考点:\n" + kd);
		tv_jiexi.setText("解析:\n" + jieXiResutlBean.getQuestionexplain());

		
		// 非单选题的选项使用方框样式
		if (!jieXiResutlBean.getQuestiontype().equals("1")) {
			iv_xxa.setBackgroundResource(R.drawable.square);
			iv_xxb.setBackgroundResource(R.drawable.square);
			iv_xxc.setBackgroundResource(R.drawable.square);
			iv_xxd.setBackgroundResource(R.drawable.square);

		}
	}

	/**
	 * 根据用户答案和正确答案标记选项
	 */
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume:" + qnum);
		// Type "1" is single choice; every other value takes the square-badge branch.
		if (jieXiResutlBean.getQuestiontype().equals("1")) {

			/** 显示答案是否正确 */
			if (jieXiResutlBean.getAnswerchoose() != null) {
				if (jieXiResutlBean.getAnswerchoose().equals("A")) {
					iv_xxa.setBackgroundResource(R.drawable.circle_wrong);
					iv_xxa.setTextColor(getResources().getColor(R.color.white));
				} else if (jieXiResutlBean.getAnswerchoose().equals("B")) {
					iv_xxb.setBackgroundResource(R.drawable.circle_wrong);
					iv_xxb.setTextColor(getResources().getColor(R.color.white));

				} else if (jieXiResutlBean.getAnswerchoose().equals("C")) {
					iv_xxc.setBackgroundResource(R.drawable.circle_wrong);
					iv_xxc.setTextColor(getResources().getColor(R.color.white));

				} else if (jieXiResutlBean.getAnswerchoose().equals("D")) {
					iv_xxd.setBackgroundResource(R.drawable.circle_wrong);
					iv_xxd.setTextColor(getResources().getColor(R.color.white));

				}
			}

			if (jieXiResutlBean.getCurrectanswer() != null) {
				if (jieXiResutlBean.getCurrectanswer().equals("A")) {
					iv_xxa.setBackgroundResource(R.drawable.circle_right);
					iv_xxa.setTextColor(getResources().getColor(R.color.white));

				} else if (jieXiResutlBean.getCurrectanswer().equals("B")) {
					iv_xxb.setBackgroundResource(R.drawable.circle_right);
					iv_xxb.setTextColor(getResources().getColor(R.color.white));

				} else if (jieXiResutlBean.getCurrectanswer().equals("C")) {
					iv_xxc.setBackgroundResource(R.drawable.circle_right);
					iv_xxc.setTextColor(getResources().getColor(R.color.white));

				} else if (jieXiResutlBean.getCurrectanswer().equals("D")) {
					iv_xxd.setBackgroundResource(R.drawable.circle_right);
					iv_xxd.setTextColor(getResources().getColor(R.color.white));

				}
			}
		} else {
			System.out.println("多选:" + jieXiResutlBean.getCurrectanswer());
			if (jieXiResutlBean.getCurrectanswer() != null) {
				String dxda = jieXiResutlBean.getCurrectanswer();
				// Only correct answers longer than one character get filled squares, so a
				// single-letter answer here leaves all squares empty.
				if (dxda.length() > 1) {
					// Each character is checked on its own, so "ACD" fills A, C and D and ignores
					// other characters.
					for (int i = 0; i < dxda.length(); i++) {
						if (dxda.substring(i, i + 1).equals("A")) {
							iv_xxa.setBackgroundResource(R.drawable.square_do);
							iv_xxa.setTextColor(getResources().getColor(
									R.color.white));

						}
						if (dxda.substring(i, i + 1).equals("B")) {
							iv_xxb.setBackgroundResource(R.drawable.square_do);
							iv_xxb.setTextColor(getResources().getColor(
									R.color.white));

						}
						if (dxda.substring(i, i + 1).equals("C")) {
							iv_xxc.setBackgroundResource(R.drawable.square_do);
							iv_xxc.setTextColor(getResources().getColor(
									R.color.white));
						}
						if (dxda.substring(i, i + 1).equals("D")) {
							iv_xxd.setBackgroundResource(R.drawable.square_do);
							iv_xxd.setTextColor(getResources().getColor(
									R.color.white));
						}
					}
				}
			}

		}
	}

	@Override
	public void onClick(View view) {
	}

	/** 将视频id编码为查询参数,并转义loadData中的百分号 */
	static String encodeVid(String vid) {
		// For example, "a/b" encodes to "a%2Fb", and escaping the percent gives "a%252Fb". UTF-8
		// is a charset Java always supports, so the empty-string fallback is not reached in
		// practice.
		try {
			return URLEncoder.encode(vid, "UTF-8").replace("%", "%25");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
