/*
 * Shows one question of a paper as a page in a ViewPager and records the user's choice. The
 * question and its number arrive as fragment arguments; initView fills the views, then remenber
 * restores any answer stored through SaveUtils under the key userid + paperid + question id, and
 * onResume redraws icons from the answer held on the QuestionBean. Taps on the four option rows go
 * to singleXuan when the question type is "1" and to moreXuan otherwise; both write the answer to
 * the bean and to storage, and a single-choice tap also moves the pager forward. xSanswer toggles
 * the answer and explanation and records that state on the bean so a rebuilt view shows it again.
 */
package com.belnelio.shoutiku;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.QuestionBean;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.utils.SaveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The four dx flags, the dxDa list and the answer on the bean must change together; apart from the
 * reset in initView, only moreXuan flips the flags, and it always pairs the flip with dxxz or
 * dxqx.
 */
public class ChooesFragment extends Fragment implements View.OnClickListener {
	/** 题目 */
	private TextView tv_timu;
	/** 题目序号 */
	private int qnum;
	/** A选项 */
	private TextView tv_xxa;
	/** B选项 */
	private TextView tv_xxb;
	/** c选项 */
	private TextView tv_xxc;
	/** d选项 */
	private TextView tv_xxd;

	/** a选项小图标 */
	private TextView iv_xxa;
	/** b选项小图标 */
	private TextView iv_xxb;
	/** c选项小图标 */
	private TextView iv_xxc;
	/** d选项小图标 */
	private TextView iv_xxd;
	/** 多选时ABCD的选中状态 */
	private boolean dxA, dxB, dxC, dxD;
	/** 选项a布局 */
	private LinearLayout ll_a;
	/** 选项b布局 */
	private LinearLayout ll_b;
	/** 选项c布局 */
	private LinearLayout ll_c;
	/** 选项d布局 */
	private LinearLayout ll_d;
	/** 页面切换控件 */
	private ViewPager viewPager;

	public ChooesFragment() {
	}

	/**
	 * viewPager is only assigned here; the no-argument constructor leaves it null, and singleXuan
	 * calls it on every single-choice tap.
	 */
	public ChooesFragment(ViewPager vp) {
		this.viewPager = vp;
	}

	/** 当前试题信息 */
	private QuestionBean questionBean;
	/** 题型，1为单选，否则为多选，判断选项图片切换 */
	private String questiontype;
	/** 用于存放多选答案 **/
	private List<String> dxDa;
	/** 正确答案 */
	private TextView tv_answe;
	/** 正确答案解析 **/
	private TextView tv_jiexi;
	private SaveUtils saveUtils;
	/** 保存试题时需要的参数 */
	String userid, paperid, id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_xuanzeti, null);
		initView(view);
		return view;
	}


	private void initView(View view) {

		// Expects an int under "qnum" and a Serializable QuestionBean under "questionBeans";
		// getArguments returns null when no arguments were set.
		Bundle argument = getArguments();
		/** 得到题目序号 */
		qnum = argument.getInt("qnum");
		/** 点击选项状态 */
		dxA = false;
		dxB = false;
		dxC = false;
		dxD = false;

		/** 拿到当前试题 */
		questionBean = (QuestionBean) argument.getSerializable("questionBeans");
		/** 多选题对象 */
		dxDa = new ArrayList<String>();

		saveUtils = SaveUtils.getInsetence(getActivity());
		// 初始化试题id
		id = questionBean.getId();
		/** 用户登录后id */
		userid = saveUtils.getInfo("userid");

		// Constants.TYPE picks which stored paper id goes into the storage key; for any other TYPE
		// paperid keeps its previous value, null on a new fragment, and string concatenation then
		// puts the text "null" into the key.
		if (Constants.TYPE.equals("5")) {
			/** 试卷id */
			paperid = saveUtils.getInfo("qzmk_paperid");

		} else if (Constants.TYPE.equals("6")) {
			paperid = saveUtils.getInfo("ztmk_paperid");

		}

		tv_timu = (TextView) view.findViewById(R.id.tv_timu);
		tv_xxa = (TextView) view.findViewById(R.id.tv_xxa);
		tv_xxb = (TextView) view.findViewById(R.id.tv_xxb);
		tv_xxc = (TextView) view.findViewById(R.id.tv_xxc);
		tv_xxd = (TextView) view.findViewById(R.id.tv_xxd);

		iv_xxa = (TextView) view.findViewById(R.id.iv_xxa);
		iv_xxb = (TextView) view.findViewById(R.id.iv_xxb);
		iv_xxc = (TextView) view.findViewById(R.id.iv_xxc);
		iv_xxd = (TextView) view.findViewById(R.id.iv_xxd);

		ll_a = (LinearLayout) view.findViewById(R.id.ll_a);
		ll_b = (LinearLayout) view.findViewById(R.id.ll_b);
		ll_c = (LinearLayout) view.findViewById(R.id.ll_c);
		ll_d = (LinearLayout) view.findViewById(R.id.ll_d);

		// Example: qnum 3 and question text "Q" show as "3.Q".
		tv_timu.setText(qnum + "." + questionBean.getQuestion());

		tv_xxa.setText(questionBean.getChoose1());
		tv_xxb.setText(questionBean.getChoose2());
		tv_xxc.setText(questionBean.getChoose3());
		tv_xxd.setText(questionBean.getChoose4());

		ll_a.setOnClickListener(this);
		ll_b.setOnClickListener(this);
		ll_c.setOnClickListener(this);
		ll_d.setOnClickListener(this);

		tv_answe = (TextView) view.findViewById(R.id.tv_answe);
		tv_jiexi = (TextView)view.findViewById(R.id.tv_jiexi);
		// 填充解析中的正确答案
		String currectanswer = questionBean.getCurrectanswer();
		// When the answer or the explanation is null, the TextView keeps the text from the layout.
		if (currectanswer!=null) {
			tv_answe.setText("正确答案："+currectanswer);

		}
		String questionexplain = questionBean.getQuestionexplain();
		if (questionexplain!=null) {
			tv_jiexi.setText("解析：" + questionexplain);
		}

		// Visibility is only turned on here; when Xs is false the layout's own visibility applies.
		if (questionBean.isXs()) {//判断是否点击查看解析
			tv_answe.setVisibility(View.VISIBLE);
			tv_jiexi.setVisibility(View.VISIBLE);
		}

		questiontype = questionBean.getQuestiontype();
		// Any type other than "1" counts as multiple choice and gets square icons, which dxxz and
		// dxqx later swap between square and square_do.
		if (!questiontype.equals("1")) {
			iv_xxa.setBackgroundResource(R.drawable.square);
			iv_xxb.setBackgroundResource(R.drawable.square);
			iv_xxc.setBackgroundResource(R.drawable.square);
			iv_xxd.setBackgroundResource(R.drawable.square);
		}

		// Must run after questiontype, id, userid and paperid are set, because remenber builds the
		// storage key from them and branches on the type.
		remenber();
	}

	/** 调用用户点击时记住的答案 */
	private void remenber() {
		// The key is a plain concatenation with no separator: userid "u1", paperid "p9" and id
		// "42" give "u1p942".
		String answer = saveUtils.getInfo(userid + paperid + id);
		/** 如果是多选题 */
		if (!questiontype.equals("1")) {

			// Each letter found is replayed through moreXuan, which flips its flag, adds it to
			// dxDa, redraws the icon and saves again; replaying in A to D order means a stored
			// "CA" is saved back as "AC".
			if (answer.contains("A")) {
				moreXuan(1, iv_xxa, "A", dxDa);
			}
			if (answer.contains("B")) {
				moreXuan(2, iv_xxb, "B", dxDa);
			}
			if (answer.contains("C")) {
				moreXuan(3, iv_xxc, "C", dxDa);
			}
			if (answer.contains("D")) {
				moreXuan(4, iv_xxd, "D", dxDa);
			}

			// 单选
		} else {

			// Only an exact single letter matches; it is also copied onto the bean so that
			// initXuanxiang, run from onResume, finds the same answer.
			if (answer.equals("A")) {
				iv_xxa.setBackgroundResource(R.drawable.circle_right);
				iv_xxa.setTextColor(getResources().getColor(R.color.white));

				// 设置答案
				questionBean.setAnswer(answer);
				questionBean.setNumber(qnum + "");

			}

			if (answer.equals("B")) {
				iv_xxb.setBackgroundResource(R.drawable.circle_right);
				iv_xxb.setTextColor(getResources().getColor(R.color.white));
				// 设置答案
				questionBean.setAnswer(answer);
				questionBean.setNumber(qnum + "");
			}

			if (answer.equals("C")) {
				iv_xxc.setBackgroundResource(R.drawable.circle_right);
				iv_xxc.setTextColor(getResources().getColor(R.color.white));
				// 设置答案
				questionBean.setAnswer(answer);
				questionBean.setNumber(qnum + "");
			}

			if (answer.equals("D")) {
				iv_xxd.setBackgroundResource(R.drawable.circle_right);
				iv_xxd.setTextColor(getResources().getColor(R.color.white));
				// 设置答案
				questionBean.setAnswer(answer);
				questionBean.setNumber(qnum + "");
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume:"+qnum);
		// Runs after onCreateView and on each later resume, so the icons follow the answer held on
		// the bean.
		initXuanxiang();
	}

	/**
	 * 对保存的做过的试题进行处理
	 */
	private void initXuanxiang() {
		/** 获取已经做过了的试题答案的值 */
		String answer = questionBean.getAnswer();
		/** 如果当前的题目是单选题 */
		if (questionBean.getQuestiontype().equals("1")) {
			// A null answer means the question has not been answered, so the icons are left as
			// they are.
			if (answer != null) {
				if (answer.equals("A")) {
					iv_xxa.setBackgroundResource(R.drawable.circle_right);
					iv_xxa.setTextColor(getResources().getColor(R.color.white));
				} else if (answer.equals("B")) {
					iv_xxb.setBackgroundResource(R.drawable.circle_right);
					iv_xxb.setTextColor(getResources().getColor(R.color.white));
				} else if (answer.equals("C")) {
					iv_xxc.setBackgroundResource(R.drawable.circle_right);
					iv_xxc.setTextColor(getResources().getColor(R.color.white));
				} else if (answer.equals("D")) {
					iv_xxd.setBackgroundResource(R.drawable.circle_right);
					iv_xxd.setTextColor(getResources().getColor(R.color.white));
				}
			}
			/** 如果当前的题目是多选题 */
		} else {
			System.out.println("多选:" + answer);
			// A multiple-choice answer is redrawn here only when it has two or more letters; a
			// one-letter answer such as "B" keeps the look set earlier by remenber or by a tap.
			if (answer != null && answer.length() > 1) {
				if (answer.contains("A")) {
					iv_xxa.setBackgroundResource(R.drawable.square_do);
					iv_xxa.setTextColor(getResources().getColor(R.color.white));
				}
				if (answer.contains("B")) {
					iv_xxb.setBackgroundResource(R.drawable.square_do);
					iv_xxb.setTextColor(getResources().getColor(R.color.white));
				}
				if (answer.contains("C")) {
					iv_xxc.setBackgroundResource(R.drawable.square_do);
					iv_xxc.setTextColor(getResources().getColor(R.color.white));
				}
				if (answer.contains("D")) {
					iv_xxd.setBackgroundResource(R.drawable.square_do);
					iv_xxd.setTextColor(getResources().getColor(R.color.white));
				}
			}
		}

	}

	/** 单选 */
	private void singleXuan(TextView iv, String a) {

		// initIcon clears all four icons first so only the tapped option shows as chosen; the
		// pager then moves one page ahead before the answer is saved, and since ViewPager clamps
		// the index, the last page stays where it is.
		initIcon();
		iv.setBackgroundResource(R.drawable.circle_right);
		iv.setTextColor(getResources().getColor(R.color.white));
		// 设置答案
		questionBean.setAnswer(a);
		// 设置题号
		questionBean.setNumber(qnum + "");

		// 当做完之后自动跳转下一页
		viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		/** 记住用户当前做过的试题答案 */
		saveUtils.saveInfo(userid + paperid + id, a);
		System.out.println("singleXuan_paperid:"+paperid+"---:"+"id"+id);

	}

	/** 初始序化几个选项的样式 */
	private void initIcon() {

		iv_xxa.setBackgroundResource(R.drawable.circle);
		iv_xxb.setBackgroundResource(R.drawable.circle);
		iv_xxc.setBackgroundResource(R.drawable.circle);
		iv_xxd.setBackgroundResource(R.drawable.circle);

		iv_xxa.setTextColor(getResources().getColor(R.color.weixuan));
		iv_xxb.setTextColor(getResources().getColor(R.color.weixuan));
		iv_xxc.setTextColor(getResources().getColor(R.color.weixuan));
		iv_xxd.setTextColor(getResources().getColor(R.color.weixuan));
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to its letter, and the type is read from the bean again on each tap.
		switch (v.getId()) {
		case R.id.ll_a:

			if (questionBean.getQuestiontype().equals("1")) {
				singleXuan(iv_xxa, "A");
			} else {
				moreXuan(1, iv_xxa, "A", dxDa);
			}

			break;

		case R.id.ll_b:
			if (questionBean.getQuestiontype().equals("1")) {
				singleXuan(iv_xxb, "B");
			} else {
				moreXuan(2, iv_xxb, "B", dxDa);
			}
			break;

		case R.id.ll_c:
			if (questionBean.getQuestiontype().equals("1")) {
				singleXuan(iv_xxc, "C");
			} else {
				moreXuan(3, iv_xxc, "C", dxDa);
			}
			break;

		case R.id.ll_d:
			if (questionBean.getQuestiontype().equals("1")) {
				singleXuan(iv_xxd, "D");
			} else {
				moreXuan(4, iv_xxd, "D", dxDa);
			}
			break;

		default:
			break;
		}

	}

	/** 多选 */
	private void moreXuan(int index, TextView iv, String xx, List<String> da) {
		// index 1 to 4 selects the flag for A to D; the caller must pass the matching icon and
		// letter, because only xx goes into the answer. Any other index changes nothing except the
		// number below, which is also set when the last letter is deselected and the answer
		// becomes empty.
		switch (index) {
		case 1:
			if (!dxA) {
				/** 多选选择 */
				dxxz(iv, xx, da);
				dxA = true;
			} else {
				/** 多选取消 */
				dxqx(iv, xx, da);
				dxA = false;

			}
			break;
		case 2:
			if (!dxB) {
				dxxz(iv, xx, da);
				dxB = true;
			} else {
				/** 多选取消 */
				dxqx(iv, xx, da);
				dxB = false;

			}
			break;
		case 3:
			if (!dxC) {
				dxxz(iv, xx, da);
				dxC = true;
			} else {
				/** 多选取消 */
				dxqx(iv, xx, da);
				dxC = false;

			}
			break;

		case 4:
			if (!dxD) {
				dxxz(iv, xx, da);
				dxD = true;
			} else {
				/** 多选取消 */
				dxqx(iv, xx, da);
				dxD = false;

			}
			break;

		default:
			break;
		}
		// 设置题号
		questionBean.setNumber(qnum + "");

	}

	/** 多选取消 */
	private void dxqx(TextView iv, String xx, List<String> da) {
		iv.setBackgroundResource(R.drawable.square);
		iv.setTextColor(getResources().getColor(R.color.weixuan));
		/** 移除取消的选项 */
		da.remove(xx);
		// remove(Object) drops the first matching letter, and the answer is rebuilt from what
		// remains in tap order: with [C, A], deselecting C stores "A", and removing the only
		// letter stores an empty string.
		String answer = "";
		/** 遍历保存的对象，拼接选项ABCD */
		for (int i = 0; i < da.size(); i++) {
			answer = answer + da.get(i);

		}

		// 设置答案
		questionBean.setAnswer(answer);
		/** 记住用户当前做过的试题答案 */
		saveUtils.saveInfo(userid + paperid + id, answer);
		System.out.println("dxqx_paperid:"+paperid+"---:"+"id"+id);
	}

	/** 多选选择 */
	private void dxxz(TextView iv, String xx, List<String> da) {
		iv.setBackgroundResource(R.drawable.square_do);
		iv.setTextColor(getResources().getColor(R.color.white));
		/** 添加选中的选项 */
		da.add(xx);
		// add appends, so the answer lists the letters in the order they were tapped: tapping C
		// and then A gives "CA".
		String answer = "";
		/** 遍历保存的对象，拼接选项ABCD */
		for (int i = 0; i < da.size(); i++) {
			answer = answer + da.get(i);

		}
		// 设置答案
		questionBean.setAnswer(answer);
		/** 记住用户当前做过的试题答案 */
		saveUtils.saveInfo(userid + paperid + id, answer);
		System.out.println("dxxz_paperid:"+paperid+"---:"+"id"+id);

	}
	/** 点击后显示或隐藏答案 */
	public void xSanswer() {
		// isShown is false when this view or any ancestor is not visible or the view is not
		// attached, so the test is whether the answer can be seen on screen.
		if (!tv_answe.isShown()) {
			tv_answe.setVisibility(View.VISIBLE);
			tv_jiexi.setVisibility(View.VISIBLE);
			// Xs on the bean lets initView show the answer again when this page's view is rebuilt.
			questionBean.setXs(true);
		} else {
			tv_answe.setVisibility(View.GONE);
			tv_jiexi.setVisibility(View.GONE);
			questionBean.setXs(false);
		}

	}

}
