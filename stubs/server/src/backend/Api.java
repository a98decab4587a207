package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The API calls of the replacement backend (see BackendServer), each answered from the server's
 * state and the posted form. Form keys "@tel" and "@password" carry the Basic Authorization header.
 */
class Api {
    static final String PICS = "http://www.doctor-app.example/";

    static JSONObject result(String code, String description) {
        JSONObject r = new JSONObject(true);
        JSONObject res = new JSONObject(true);
        res.put("statuscode", code);
        res.put("description", description);
        r.put("result", res);
        return r;
    }

    static JSONObject ok(JSONObject redata) {
        JSONObject r = result("1000", "成功");
        r.put("redata", redata == null ? new JSONObject() : redata);
        return r;
    }

    static JSONObject of(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject call(BackendServer s, String name, Map<String, String> f) throws Exception {
        switch (name) {
            case "getIdentifyCode": return identifyCode(s, f);
            case "addDoctorRegister": return register(s, f);
            case "doctorAccountLogin": return login(s, f);
            case "resetPassWord": return resetPassword(s, f);
            case "addDoctorArchives": return archive(s, f);
            case "getDocInfo": return docInfo(s, f.get("userDoctorsInfoId"));
            case "modifyDocInfo": return modify(s, f);
            case "getQRCode":
                if (!s.doctors.containsKey(f.get("userDoctorsInfoId"))) return result("1020", "没有该医生");
                return ok(of("qcurl", BackendServer.FILES + "qr/" + f.get("userDoctorsInfoId") + ".png"));
            case "getConcernedUserPatient": return patientList(s, f.get("userDoctorsInfoId"));
            case "getPatInfo": return patientInfo(s, f.get("patientId"));
            case "startCallback": return callback(s, f);
            case "getOverallAnalysis": return analysis(s, f.get("userDoctorsInfoId"), "", true);
            case "getMonthAnalysis": return analysis(s, f.get("userDoctorsInfoId"), f.get("currentMonth"), false);
            case "getDocReservRecord": return Schedules.records(s, f);
            case "cancelReservRecord": return Schedules.cancel(s, f);
            case "chgReservRecord": return Schedules.change(s, f);
            case "getServiceItemForDoc": return Schedules.service(s, f);
            case "editTelServiceItem": return Schedules.editTel(s, f);
            case "editRegServiceItem": return Schedules.editReg(s, f);
            case "getNewsTypeDoctor": return newsTypes(s);
            case "getNewsDoctorByTypeId": return articles(s, f.get("newTypeId"));
            case "getMsgForDoc": return messages(s, f.get("docId"));
            case "getMsgInfo": return message(s, f.get("msgId"));
            case "getUpdate": return update(s, f.get("version"));
            case "addFeedbackInfoForDoc":
                s.feedback.add(of("docid", f.get("docid"), "content", f.get("content")));
                return result("1000", "感谢您的反馈");
            case "saveToken":
                s.tokens.add(of("rdtType", f.get("rdtType"), "rdtUserId", f.get("rdtUserId"), "rdtToken", f.get("rdtToken"), "rdtSysType", f.get("rdtSysType")));
                return result("1000", "保存成功");
            case "get7DayDiariesInfoById": return Diaries.sevenDays(s, f.get("patientId"), f.get("diaryDate"));
            case "getLastMonthDiariesInfo": return Diaries.lastMonth(s, f.get("userPatientInfoId"), f.get("currentDate"));
            case "getChatContentForDoctor": return chatList(s, f);
            case "chatFromDoctorToPatient":
                if (!patientsOf(s, f.get("doctorId")).contains(f.get("patientId"))) return of("code", "0", "desc", "该患者不是您的患者");
                s.chats.add(of("patient", f.get("patientId"), "doctor", f.get("doctorId"), "infoSender", "doctor", "infoContent", f.get("infoContent"),
                        "infoTime", LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
                return of("code", "1", "desc", "发送成功");
            default: return result("1404", "未知接口");
        }
    }

    static JSONObject doctorByTel(BackendServer s, String tel) {
        for (JSONObject d : s.doctors.values()) if (d.getString("tel").equals(tel)) return d;
        return null;
    }

    static JSONObject identifyCode(BackendServer s, Map<String, String> f) {
        String tel = f.getOrDefault("tel", ""), flag = f.get("flag");
        if (!tel.matches("1\\d{10}")) return result("1004", "手机号码格式不正确");
        if ("register".equals(flag) && doctorByTel(s, tel) != null) return result("1001", "该手机号已注册");
        if ("reset".equals(flag) && doctorByTel(s, tel) == null) return result("1002", "该手机号尚未注册");
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.codes.put(tel + "|" + flag, code);
        return ok(of("code", code));
    }

    static JSONObject register(BackendServer s, Map<String, String> f) {
        String tel = f.get("@tel");
        if (tel == null || doctorByTel(s, tel) != null) return result("1006", "该手机号已注册");
        if (!f.getOrDefault("veryCode", "").equals(s.codes.get(tel + "|register"))) return result("1006", "验证码错误");
        s.codes.remove(tel + "|register");
        String id = s.newId();
        s.doctors.put(id, of("id", id, "tel", tel, "password", f.get("@password"), "docInfoId", "", "name", f.getOrDefault("doctorsName", ""),
                "registerTime", LocalDate.now().toString(), "patients", new JSONArray()));
        return ok(of("userDoctorInfoId", id));
    }

    static JSONObject login(BackendServer s, Map<String, String> f) {
        JSONObject d = doctorByTel(s, f.get("@tel"));
        if (d == null || !d.getString("password").equals(f.get("@password"))) return result("1014", "手机号或密码错误");
        if (d.getString("docInfoId").isEmpty()) {
            JSONObject r = result("1013", "您还没有建立信息档案");
            r.put("redata", of("userDoctorInfoId", d.getString("id")));
            return r;
        }
        return ok(of("userDoctorInfoId", d.getString("id"), "docInfoId", d.getString("docInfoId"), "auditstatus", d.getString("auditstatus")));
    }

    static JSONObject resetPassword(BackendServer s, Map<String, String> f) {
        JSONObject d = doctorByTel(s, f.get("@tel"));
        if (d == null) return result("1002", "该手机号尚未注册");
        if (!f.getOrDefault("veryCode", "").equals(s.codes.get(d.getString("tel") + "|reset"))) return result("1006", "验证码错误");
        s.codes.remove(d.getString("tel") + "|reset");
        d.put("password", f.get("@password"));
        return result("1000", "密码重置成功");
    }

    static JSONObject archive(BackendServer s, Map<String, String> f) {
        JSONObject d = s.doctors.get(f.get("doctorId"));
        if (d == null) return result("1013", "请先注册账号");
        if (f.getOrDefault("infoDocname", "").isEmpty() || f.getOrDefault("infoHospname", "").isEmpty()) return result("1008", "姓名和医院不能为空");
        d.put("name", f.get("infoDocname"));
        d.put("hospital", f.get("infoHospname"));
        d.put("title", f.getOrDefault("infoTitle", ""));
        d.put("major", f.getOrDefault("infoMajor", ""));
        d.put("onlinetime", f.getOrDefault("infoOnlinetime", ""));
        d.put("introduction", f.getOrDefault("infoIntroduction", ""));
        d.put("docpic", s.upload(f.get("docPic"), d.getString("docpic")));
        d.put("compic", s.upload(f.get("compPic"), d.getString("compic")));
        d.put("prapic", s.upload(f.get("practPic"), d.getString("prapic")));
        d.put("emppic", s.upload(f.get("empPic"), d.getString("emppic")));
        if (d.getString("docInfoId").isEmpty()) {
            d.put("docInfoId", s.newId());
        }
        // a new or re-sent archive waits for its audit again, as the app assumes
        d.put("auditstatus", "0");
        d.put("auditTime", "");
        return ok(of("docInfoId", d.getString("docInfoId")));
    }

    static JSONObject docInfo(BackendServer s, String id) {
        JSONObject d = s.doctors.get(id);
        if (d == null || d.getString("docInfoId").isEmpty()) return result("1020", "您还没有建立信息档案");
        int unread = 0;
        for (Object o : s.messages) {
            JSONObject m = (JSONObject) o;
            if (id.equals(m.getString("doctor")) && "0".equals(m.getString("msgRead"))) unread++;
        }
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"name", "title", "major", "onlinetime", "introduction", "docpic", "compic", "emppic", "prapic",
                "hospital", "auditstatus", "registerTime", "auditTime"}) {
            r.put(k, d.getString(k) == null ? "" : d.getString(k));
        }
        r.put("msgCoount", String.valueOf(unread));
        return ok(r);
    }

    static JSONObject modify(BackendServer s, Map<String, String> f) {
        JSONObject d = s.doctors.get(f.get("userDoctorsInfoId"));
        if (d == null || d.getString("docInfoId").isEmpty()) return result("1020", "您还没有建立信息档案");
        d.put("name", f.getOrDefault("docName", d.getString("name")));
        d.put("hospital", f.getOrDefault("hospName", d.getString("hospital")));
        d.put("title", f.getOrDefault("docTitle", d.getString("title")));
        d.put("major", f.getOrDefault("docMajor", d.getString("major")));
        d.put("introduction", f.getOrDefault("introduction", d.getString("introduction")));
        d.put("docpic", s.upload(f.get("docPic"), d.getString("docpic")));
        return result("1000", "修改成功");
    }

    static JSONArray patientsOf(BackendServer s, String doctorId) {
        JSONObject d = s.doctors.get(doctorId);
        return d == null ? new JSONArray() : d.getJSONArray("patients");
    }

    static JSONObject patientList(BackendServer s, String doctorId) {
        JSONArray rows = new JSONArray();
        for (Object id : patientsOf(s, doctorId)) {
            JSONObject p = s.patients.get(id);
            rows.add(of("userPatientInfoId", p.getString("id"), "name", p.getString("name"), "firstletters", p.getString("firstletters"),
                    "patage", p.getString("patage"), "illness", p.getString("illness"), "patientUrl", "rdmp/files/patient/" + p.getString("id") + ".png"));
        }
        return ok(of("rows", rows));
    }

    static JSONObject patientInfo(BackendServer s, String id) {
        JSONObject p = s.patients.get(id);
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"name", "patage", "birthDate", "gender", "height", "weight", "city", "diagnosisDate", "diagnosisType",
                "illness", "otherIllness", "tel"}) {
            r.put(k, p == null ? "" : p.getString(k));
        }
        r.put("patientUrl", p == null ? "" : PICS + "rdmp/files/patient/" + id + ".png");
        r.put("catalystAllergens", p == null ? new JSONArray() : p.getJSONArray("catalystAllergens"));
        r.put("stimulants", p == null ? new JSONArray() : p.getJSONArray("stimulants"));
        return p == null ? withData(result("1009", "患者不存在"), r) : ok(r);
    }

    static JSONObject withData(JSONObject r, JSONObject redata) {
        r.put("redata", redata);
        return r;
    }

    static JSONObject callback(BackendServer s, Map<String, String> f) {
        JSONObject p = s.patients.get(f.get("patientId"));
        if (p == null || !patientsOf(s, f.get("userDoctorsInfoId")).contains(p.getString("id")) || p.getString("tel").isEmpty()) {
            return result("1024", "无法回拨该患者");
        }
        s.callbacks.add(of("doctor", f.get("userDoctorsInfoId"), "patient", p.getString("id"), "time", LocalDateTime.now().toString()));
        return result("1000", "已发起回拨");
    }

    /** Phone calls, their cost, completed calls and multi-site bookings of the doctor (in a month when given). */
    static JSONObject analysis(BackendServer s, String doctorId, String month, boolean overall) {
        int tel = 0, done = 0, reg = 0;
        double cost = 0;
        for (Object o : s.appointments) {
            JSONObject a = (JSONObject) o;
            if (!a.getString("doctor").equals(doctorId) || !a.getString("svcdate").startsWith(month == null ? "" : month)) continue;
            if ("1".equals(a.getString("svctype"))) {
                tel++;
                if ("2".equals(a.getString("svcstatus"))) {
                    done++;
                    cost += a.getDoubleValue("price");
                }
            } else if (!"1".equals(a.getString("svcstatus"))) {
                reg++;
            }
        }
        JSONObject r = of("telnum", String.valueOf(tel), "telCost", String.format("%.2f", cost), "telcompletenum", String.valueOf(done), "regnum", String.valueOf(reg));
        if (overall) r.put("patnum", String.valueOf(patientsOf(s, doctorId).size()));
        return ok(r);
    }

    static JSONObject newsTypes(BackendServer s) {
        JSONArray rows = new JSONArray();
        for (Object o : s.newsTypes) {
            JSONObject t = (JSONObject) o;
            rows.add(of("newsTypeId", t.getString("newsTypeId"), "rntdName", t.getString("rntdName"),
                    "picUrl", BackendServer.FILES + "news/" + t.getString("newsTypeId") + ".png"));
        }
        return of("rows", rows, "suc", of("statuscode", "1000"));
    }

    static JSONObject articles(BackendServer s, String typeId) {
        JSONArray rows = new JSONArray();
        for (Object o : s.newsTypes) {
            JSONObject t = (JSONObject) o;
            if (!t.getString("newsTypeId").equals(typeId)) continue;
            for (Object a : t.getJSONArray("articles")) {
                JSONObject art = (JSONObject) a;
                rows.add(of("title", art.getString("title"), "summary", art.getString("summary"), "publishTime", art.getString("publishTime"),
                        "newsDoctorUrl", "http://www.health-portal.example/rdmp/pages/article/" + art.getString("id") + ".html"));
            }
        }
        return of("rows", rows, "suc", of("statuscode", "1000"));
    }

    static JSONObject messageOut(JSONObject m, boolean full) {
        JSONObject r = of("msgId", m.getString("msgId"), "msgTitle", m.getString("msgTitle"), full ? "msgType" : "msgtype", m.getString("msgtype"),
                "msgTypeStr", m.getString("msgTypeStr"), "msgTime", m.getString("msgTime"),
                "msgIcon", BackendServer.FILES + "msg/" + m.getString("msgId") + ".png");
        if (full) r.put("msgContent", m.getString("msgContent"));
        else r.put("msgRead", m.getString("msgRead"));
        return r;
    }

    static JSONObject messages(BackendServer s, String doctorId) {
        if (!s.doctors.containsKey(doctorId)) return result("1020", "没有该医生");
        JSONArray list = new JSONArray();
        for (Object o : s.messages) {
            JSONObject m = (JSONObject) o;
            if (m.getString("doctor").equals(doctorId)) list.add(messageOut(m, false));
        }
        return list.isEmpty() ? withData(result("2003", "暂无消息"), of("sysmsgs", list)) : ok(of("sysmsgs", list));
    }

    static JSONObject message(BackendServer s, String msgId) {
        for (Object o : s.messages) {
            JSONObject m = (JSONObject) o;
            if (m.getString("msgId").equals(msgId)) {
                m.put("msgRead", "1");
                return ok(messageOut(m, true));
            }
        }
        return result("2003", "消息不存在");
    }

    /** A newer version is offered when the configured one is greater, compared part by part. */
    static JSONObject update(BackendServer s, String version) {
        JSONObject v = s.seed.getJSONObject("version");
        String[] have = (version == null ? "0" : version).split("\\."), latest = v.getString("latest").split("\\.");
        int cmp = 0;
        for (int i = 0; i < Math.max(have.length, latest.length) && cmp == 0; i++) {
            cmp = Integer.compare(i < latest.length ? Integer.parseInt(latest[i]) : 0, i < have.length && have[i].matches("\\d+") ? Integer.parseInt(have[i]) : 0);
        }
        if (cmp > 0) {
            return ok(of("download", "1", "updateUrl", "http://www.app-server.example/rdmp/files/" + v.getString("package"), "updateVersion", v.getString("latest")));
        }
        return ok(of("download", "0", "updateUrl", "", "updateVersion", v.getString("latest")));
    }

    static JSONObject chatList(BackendServer s, Map<String, String> f) {
        JSONArray rows = new JSONArray();
        for (Object o : s.chats) {
            JSONObject c = (JSONObject) o;
            if (c.getString("patient").equals(f.get("patientId")) && c.getString("doctor").equals(f.get("doctorId"))) {
                rows.add(of("infoContent", c.getString("infoContent"), "infoSender", c.getString("infoSender"), "infoTime", c.getString("infoTime")));
            }
        }
        return of("rows", rows);
    }

    static LocalDate day(String text) {
        return LocalDate.parse(text.trim().substring(0, 10), DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
