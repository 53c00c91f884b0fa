package examserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * 考试服务器的替身（stand-in）：真正的考试服务器无法获得，这里用JDK自带的HttpServer和Gson
 * 实现App调用的接口。题库来自同目录下的bank.json（虚构的题目），账号、练习记录、作答统计、
 * 错题本和收藏都只保存在内存中。请求为POST到 基地址+接口名，表单字段requestdate是JSON。
 */
public class ExamServer implements HttpHandler {

	static class Kemu {
		String id, bookid, content;
		List<Zhang> zhang;
	}

	static class Zhang {
		String id, content;
	}

	static class Question {
		String id, kemuid, zhangid, year, questiontype, question, choose1, choose2, choose3, choose4,
				currectanswer, questionexplain, jiexiccvid, jiexiteacher;
		List<Map<String, String>> kaodianinfo;
	}

	static class Paper {
		String id, bookid, title, difficulty;
		List<String> questions;
	}

	static class Bank {
		List<Kemu> kemu;
		List<Question> questions;
		List<Paper> moni, zhenti;
	}

	/** 练习记录 */
	static class Record {
		String qmid, userid, bookid, pagetitle, mtype, paper, starttime, endtime, isfinish = "0";
		int score, currectnum, answernum;
		List<Question> questions;
		Map<String, String> answers = new HashMap<String, String>();
	}

	private final Gson gson = new Gson();
	private final Bank bank;
	private final Random random = new Random();
	private HttpServer server;
	/** 用户名 → {userid, 密码} */
	private final Map<String, String[]> users = new LinkedHashMap<String, String[]>();
	private final Map<String, Record> records = new LinkedHashMap<String, Record>();
	/** userid/题目id → {作答次数, 答对次数}；题目id → 全站{作答次数, 答对次数} */
	private final Map<String, int[]> userCount = new HashMap<String, int[]>();
	private final Map<String, int[]> allCount = new HashMap<String, int[]>();
	/** userid/题目id → 最近一次的答案 */
	private final Map<String, String> lastAnswer = new HashMap<String, String>();
	private final Map<String, Set<String>> wrongBook = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();

	public ExamServer() {
		bank = gson.fromJson(new InputStreamReader(ExamServer.class.getResourceAsStream("bank.json"),
				StandardCharsets.UTF_8), Bank.class);
	}

	/** 在本机端口port（0为任一空闲端口）启动，返回供Constants.URL使用的基地址 */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JsonObject req = new JsonObject();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && kv[0].equals("requestdate")) {
				req = JsonParser.parseString(URLDecoder.decode(kv[1], StandardCharsets.UTF_8)).getAsJsonObject();
			}
		}
		Map<String, Object> result;
		synchronized (this) {
			result = answer(exchange.getRequestURI().getPath().substring(1), req);
		}
		byte[] out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private Map<String, Object> answer(String method, JsonObject req) {
		String bookid = str(req, "bookid");
		String userid = str(req, "userid");
		switch (method) {
		case "Register/result":
			if (users.containsKey(str(req, "planeUserName"))) {
				return reply("0", "用户名已存在", null);
			}
			users.put(str(req, "planeUserName"),
					new String[] { String.valueOf(users.size() + 1), str(req, "planePassword") });
			return reply("1", "注册成功", null);
		case "Login/result":
			String[] user = users.get(str(req, "username"));
			if (user == null || !user[1].equals(str(req, "password"))) {
				return reply("0", "用户名或密码错误", null);
			}
			Map<String, Object> login = reply("1", "登录成功", null);
			login.put("userid", user[0]);
			return login;
		case "Login/exitlogin":
			return reply("1", "已退出登录", null);
		case "FindPwd/checkEmail":
			if (users.containsKey(str(req, "confidentialMailbox"))) {
				return reply("1", "密码已发送到您的邮箱", null);
			}
			return reply("0", "该邮箱未注册", null);
		case "TongBu/tongbuType":
			List<Object> tongbu = new ArrayList<Object>();
			for (Kemu k : kemus(bookid)) {
				List<Object> zhanginfo = new ArrayList<Object>();
				for (Zhang z : k.zhang) {
					zhanginfo.add(map("id", z.id, "content", z.content));
				}
				tongbu.add(map("kemuid", k.id, "kemucontent", k.content, "zhanginfo", zhanginfo));
			}
			return reply("1", "请求成功", tongbu);
		case "RealKemu/getByYear":
			List<Object> byYear = new ArrayList<Object>();
			for (Kemu k : kemus(bookid)) {
				Set<String> years = new TreeSet<String>(Collections.reverseOrder());
				for (Question q : bank.questions) {
					if (q.kemuid.equals(k.id) && q.year != null) {
						years.add(q.year);
					}
				}
				List<Object> yearinfo = new ArrayList<Object>();
				for (String year : years) {
					yearinfo.add(map("year", year, "yid", year));
				}
				byYear.add(map("kemuid", k.id, "content", k.content, "yearinfo", yearinfo));
			}
			return reply("1", "请求成功", byYear);
		case "RealKemu/getByZhang":
			return reply("1", "请求成功", chapters(bookid, "kcontent", "zcontent"));
		case "ZX/zhuanxiang":
			return reply("1", "请求成功", chapters(bookid, "kemucontent", "zhangcontent"));
		case "Moni/showKemu":
		case "ZXTK/showKemu":
			List<Object> subjects = new ArrayList<Object>();
			for (Kemu k : kemus(bookid)) {
				subjects.add(map("id", k.id, "content", k.content));
			}
			return reply("1", "请求成功", subjects);
		case "Moni/showtj":
			return reply("1", "请求成功", papers(bank.moni, "moni", bookid));
		case "Question/choosezt":
			return reply("1", "请求成功", papers(bank.zhenti, "zhenti", bookid));
		default:
			break;
		}
		// 以下接口读写用户的记录
		if (!isUser(userid)) {
			return reply("0", "请先登录", null);
		}
		final String kemuid = str(req, "kemuid"), zhangid = str(req, "zhangid");
		switch (method) {
		case "TongBu/exercises":
			return exercise(userid, bookid, req, "同步练习-" + zhang(zhangid).content, null,
					questions(q -> q.zhangid.equals(zhangid)), "questionArray");
		case "RealKemu/realKemu":
			if (str(req, "dopost").equals("ztkyear")) {
				final String year = str(req, "year");
				return exercise(userid, bookid, req, kemu(kemuid).content + year + "年真题", null,
						questions(q -> q.kemuid.equals(kemuid) && year.equals(q.year)), "questionArray");
			}
			return exercise(userid, bookid, req, zhang(zhangid).content + "真题", null,
					questions(q -> q.zhangid.equals(zhangid) && q.year != null), "questionArray");
		case "Moni/exercises":
			if (!kemuid.equals("")) {
				return exercise(userid, bookid, req, kemu(kemuid).content + "模拟考试", null,
						questions(q -> q.kemuid.equals(kemuid)), "questionArr");
			}
			return paperExercise(userid, bookid, req, bank.moni, "moni");
		case "Question/exercises":
			return paperExercise(userid, bookid, req, bank.zhenti, "zhenti");
		case "Stochastic/stochastic":
			List<Question> all = questions(q -> kemu(q.kemuid).bookid.equals(bookid));
			Collections.shuffle(all, random);
			return exercise(userid, bookid, req, "快速智能练习", null, all.subList(0, Math.min(5, all.size())),
					"questionArray");
		case "ZX/exercises":
			return exercise(userid, bookid, req, zhang(zhangid).content + "专项智能练习", null,
					questions(q -> q.zhangid.equals(zhangid)), "questionArray");
		case "ZuJuan/exercises":
			List<Question> zujuan = new ArrayList<Question>();
			for (Kemu k : kemus(bookid)) {
				for (final Zhang z : k.zhang) {
					List<Question> inZhang = questions(q -> q.zhangid.equals(z.id));
					zujuan.add(inZhang.get(random.nextInt(inZhang.size())));
				}
			}
			return exercise(userid, bookid, req, "组卷模考", null, zujuan, "questionResutlArr");
		case "TongBu/jiaoJuan":
		case "RealKemu/jiaoJuan":
		case "Moni/kmjiaoJuan":
		case "Moni/realjiaoJuan":
		case "Question/jiaoJuan":
		case "Stochastic/jiaoJuan":
		case "ZuJuan/jiaoJuan":
			return jiaoJuan(userid, req);
		case "TongBu/jieXi":
			Record record = records.get(str(req, "qmid"));
			if (record == null || !record.userid.equals(userid)) {
				return reply("0", "没有此练习记录", null);
			}
			List<Object> entries = new ArrayList<Object>();
			for (Question q : record.questions) {
				entries.add(jieXi(userid, q, record.answers.get(q.id)));
			}
			return reply("1", "请求成功", map("pagetitle", record.pagetitle, "mtype", record.mtype, "qtype", "",
					"mid", record.qmid, "qmid", record.qmid, "questionResutlArr", entries));
		case "Practice/wzhangJiexi":
		case "Practice/sczhangJiexi":
			Set<String> book = method.equals("Practice/wzhangJiexi") ? set(wrongBook, userid) : set(favourites, userid);
			List<Object> chapter = new ArrayList<Object>();
			for (Question q : questions(q -> q.zhangid.equals(zhangid) && book.contains(q.id))) {
				chapter.add(jieXi(userid, q, lastAnswer.get(userid + "/" + q.id)));
			}
			return reply("1", "请求成功", map("pagetitle", zhang(zhangid).content, "mtype", str(req, "mtype"),
					"qtype", str(req, "qtype"), "mid", zhangid, "qmid", "", "questionResutlArr", chapter));
		case "Report/allReport":
			return report(userid, bookid);
		case "Practice/myPractice":
			List<Object> qmemoryArr = new ArrayList<Object>();
			for (Record r : records.values()) {
				if (r.userid.equals(userid) && r.bookid.equals(bookid) && r.isfinish.equals("1")) {
					qmemoryArr.add(0, map("id", r.qmid, "mname", r.pagetitle, "starttime", r.starttime,
							"endtime", r.endtime, "isfinish", r.isfinish, "mtype", r.mtype, "score", r.score,
							"answernum", r.answernum, "questionnum", r.questions.size(), "currectnum", r.currectnum));
				}
			}
			return reply("1", "请求成功", map("qmemoryArr", qmemoryArr));
		case "Practice/wrongQuestion":
			return reply("1", "请求成功", map("kemuArr", bookCount(set(wrongBook, userid), bookid)));
		case "Practice/myReserve":
			return reply("1", "请求成功", map("kemuArr", bookCount(set(favourites, userid), bookid)));
		case "Practice/qreserve":
			set(favourites, userid).add(str(req, "questionid"));
			return reply("1", "收藏成功", map("result", "1"));
		case "Practice/qreservedel":
			set(favourites, userid).remove(str(req, "questionid"));
			return reply("1", "已取消收藏", map("result", "1"));
		default:
			return reply("0", "没有此接口", null);
		}
	}

	/** 打开练习记录并返回其试题 */
	private Map<String, Object> exercise(String userid, String bookid, JsonObject req, String pagetitle,
			String paper, List<Question> questions, String key) {
		Record r = new Record();
		r.qmid = String.valueOf(records.size() + 1);
		r.userid = userid;
		r.bookid = bookid;
		r.pagetitle = pagetitle;
		r.mtype = str(req, "mtype");
		r.paper = paper;
		r.questions = questions;
		r.starttime = now();
		records.put(r.qmid, r);
		List<Object> list = new ArrayList<Object>();
		for (Question q : questions) {
			list.add(question(q));
		}
		Map<String, Object> data = map("qmid", r.qmid, "pagetitle", pagetitle, key, list);
		if (paper != null) {
			data.put("paperid", str(req, "paperid"));
		}
		return reply("1", "请求成功", data);
	}

	private Map<String, Object> paperExercise(String userid, String bookid, JsonObject req, List<Paper> papers,
			String kind) {
		for (Paper p : papers) {
			if (p.id.equals(str(req, "paperid"))) {
				List<Question> list = new ArrayList<Question>();
				for (String id : p.questions) {
					list.add(questions(q -> q.id.equals(id)).get(0));
				}
				return exercise(userid, bookid, req, p.title, kind + p.id, list, "questionArr");
			}
		}
		return reply("0", "没有此试卷", null);
	}

	/** 交卷：判分、保存答案、更新统计和错题本 */
	private Map<String, Object> jiaoJuan(String userid, JsonObject req) {
		Record r = records.get(str(req, "qmid"));
		if (r == null || !r.userid.equals(userid)) {
			return reply("0", "没有此练习记录", null);
		}
		JsonObject info = req.has("questioninfo") ? req.getAsJsonObject("questioninfo") : new JsonObject();
		List<Object> questionArr = new ArrayList<Object>();
		int right = 0, answered = 0;
		for (int i = 0; i < r.questions.size(); i++) {
			Question q = r.questions.get(i);
			String answer = str(info, q.id);
			boolean isdatum = !answer.equals("");
			boolean correct = isdatum && letters(answer).equals(letters(q.currectanswer));
			r.answers.put(q.id, answer);
			if (isdatum) {
				answered++;
				count(userCount, userid + "/" + q.id, correct);
				count(allCount, q.id, correct);
				lastAnswer.put(userid + "/" + q.id, answer);
				if (correct) {
					set(wrongBook, userid).remove(q.id);
				} else {
					set(wrongBook, userid).add(q.id);
				}
			}
			if (correct) {
				right++;
			}
			questionArr.add(map("qnum", i + 1, "questionid", q.id, "questiontype", q.questiontype,
					"iscorrect", correct ? "1" : "0", "isdatum", isdatum ? "1" : "0"));
		}
		r.endtime = now();
		r.score = r.questions.isEmpty() ? 0 : 100 * right / r.questions.size();
		r.currectnum = right;
		r.answernum = answered;
		r.isfinish = "1";
		return reply("1", "交卷成功", map("mname", r.pagetitle, "endtime", r.endtime, "score", r.score,
				"currectnum", right, "questionArr", questionArr));
	}

	/** 解析中的一题：试题、用户答案、统计、考点与收藏状态 */
	private Map<String, Object> jieXi(String userid, Question q, String answer) {
		Map<String, Object> m = question(q);
		int[] mine = count(userCount, userid + "/" + q.id, null);
		int[] all = count(allCount, q.id, null);
		m.put("answerchoose", answer == null || answer.equals("") ? null : answer);
		m.put("useranswernum", String.valueOf(mine[0]));
		m.put("userrightnum", String.valueOf(mine[1]));
		m.put("userwrongnum", String.valueOf(mine[0] - mine[1]));
		m.put("answernum", String.valueOf(all[0]));
		m.put("probability", String.valueOf(percent(all[1], all[0])));
		m.put("kaodianinfo", q.kaodianinfo == null ? new ArrayList<Object>() : q.kaodianinfo);
		m.put("jiexiccvid", q.jiexiccvid);
		m.put("jiexiteacher", q.jiexiteacher);
		m.put("scword", set(favourites, userid).contains(q.id) ? "取消收藏" : "收藏本题");
		return m;
	}

	private Map<String, Object> report(String userid, String bookid) {
		List<Object> allkemuarr = new ArrayList<Object>();
		for (Kemu k : kemus(bookid)) {
			int kRight = 0, kAll = 0;
			List<Object> zhanginfo = new ArrayList<Object>();
			for (Zhang z : k.zhang) {
				int right = 0, answered = 0;
				for (Question q : questions(q -> q.zhangid.equals(z.id))) {
					int[] c = count(userCount, userid + "/" + q.id, null);
					answered += c[0];
					right += c[1];
				}
				zhanginfo.add(map("zhangid", z.id, "zhangcontent", z.content, "currectnum", right,
						"allnum", answered, "currectlv", percent(right, answered)));
				kRight += right;
				kAll += answered;
			}
			allkemuarr.add(map("id", k.id, "content", k.content, "currectnum", kRight, "allnum", kAll,
					"currectlv", percent(kRight, kAll), "zhanginfo", zhanginfo));
		}
		int mine = 0, all = 0;
		for (Map.Entry<String, int[]> e : userCount.entrySet()) {
			all += e.getValue()[0];
			if (e.getKey().startsWith(userid + "/")) {
				mine += e.getValue()[0];
			}
		}
		return reply("1", "请求成功", map("answernum", mine, "avganswernum", all / users.size(),
				"allkemuarr", allkemuarr));
	}

	/** 错题本或收藏夹按科目、章节计数 */
	private List<Object> bookCount(Set<String> book, String bookid) {
		List<Object> kemuArr = new ArrayList<Object>();
		for (Kemu k : kemus(bookid)) {
			int kwnum = 0;
			List<Object> zhanginfo = new ArrayList<Object>();
			for (Zhang z : k.zhang) {
				int zwnum = questions(q -> q.zhangid.equals(z.id) && book.contains(q.id)).size();
				zhanginfo.add(map("id", z.id, "content", z.content, "zwnum", zwnum));
				kwnum += zwnum;
			}
			kemuArr.add(map("id", k.id, "content", k.content, "kwnum", kwnum, "zhanginfo", zhanginfo));
		}
		return kemuArr;
	}

	private List<Object> chapters(String bookid, String kemuKey, String zhangKey) {
		List<Object> list = new ArrayList<Object>();
		for (Kemu k : kemus(bookid)) {
			List<Object> zhanginfo = new ArrayList<Object>();
			for (Zhang z : k.zhang) {
				zhanginfo.add(map("zhangid", z.id, zhangKey, z.content));
			}
			list.add(map(kemuKey, k.content, "zhanginfo", zhanginfo));
		}
		return list;
	}

	/** 试卷列表，完成次数与平均分来自所有用户交过的卷 */
	private List<Object> papers(List<Paper> papers, String kind, String bookid) {
		List<Object> list = new ArrayList<Object>();
		for (Paper p : papers) {
			if (p.bookid.equals(bookid)) {
				int finishnum = 0, total = 0;
				for (Record r : records.values()) {
					if ((kind + p.id).equals(r.paper) && r.isfinish.equals("1")) {
						finishnum++;
						total += r.score;
					}
				}
				list.add(map("id", p.id, "title", p.title, "difficulty", p.difficulty,
						"averagescore", finishnum == 0 ? 0 : total / finishnum, "finishnum", finishnum));
			}
		}
		return list;
	}

	private Map<String, Object> question(Question q) {
		return map("id", q.id, "question", q.question, "choose1", q.choose1, "choose2", q.choose2, "choose3",
				q.choose3, "choose4", q.choose4, "questiontype", q.questiontype, "currectanswer", q.currectanswer,
				"questionexplain", q.questionexplain);
	}

	private List<Kemu> kemus(String bookid) {
		List<Kemu> list = new ArrayList<Kemu>();
		for (Kemu k : bank.kemu) {
			if (k.bookid.equals(bookid)) {
				list.add(k);
			}
		}
		return list;
	}

	private Kemu kemu(String id) {
		for (Kemu k : bank.kemu) {
			if (k.id.equals(id)) {
				return k;
			}
		}
		throw new IllegalArgumentException("没有此科目: " + id);
	}

	private Zhang zhang(String id) {
		for (Kemu k : bank.kemu) {
			for (Zhang z : k.zhang) {
				if (z.id.equals(id)) {
					return z;
				}
			}
		}
		throw new IllegalArgumentException("没有此章节: " + id);
	}

	private List<Question> questions(Predicate<Question> filter) {
		List<Question> list = new ArrayList<Question>();
		for (Question q : bank.questions) {
			if (filter.test(q)) {
				list.add(q);
			}
		}
		return list;
	}

	private boolean isUser(String userid) {
		for (String[] user : users.values()) {
			if (user[0].equals(userid)) {
				return true;
			}
		}
		return false;
	}

	/** 读取计数；correct不为null时记一次作答 */
	private static int[] count(Map<String, int[]> counts, String key, Boolean correct) {
		int[] c = counts.computeIfAbsent(key, k -> new int[2]);
		if (correct != null) {
			c[0]++;
			c[1] += correct ? 1 : 0;
		}
		return c;
	}

	private static Set<String> set(Map<String, Set<String>> sets, String userid) {
		return sets.computeIfAbsent(userid, k -> new HashSet<String>());
	}

	private static int percent(int part, int whole) {
		return whole == 0 ? 0 : 100 * part / whole;
	}

	/** 多选答案的字母不论顺序 */
	private static String letters(String answer) {
		char[] c = answer.toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	private static String str(JsonObject json, String key) {
		return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static Map<String, Object> reply(String code, String message, Object data) {
		return map("code", code, "message", message, "data", data);
	}

	/** 按键值对生成有序的Map，数字转为字符串 */
	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1] instanceof Integer ? String.valueOf(kv[i + 1]) : kv[i + 1]);
		}
		return m;
	}
}
