package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static backend.Api.of;
import static backend.Api.ok;
import static backend.Api.result;

/**
 * Appointments (reservRecord) and the doctors' weekly schedules (serviceItem) of the replacement
 * backend. A schedule is kept per doctor and type as {svcduration, svcnum, svcprice, days:
 * {"0".."6": [{period, locat, rest}]}} (day 0 = 周日) and handed out with each day's next date.
 */
class Schedules {
    static final String[] STATUS = {"未完成", "已取消", "已完成"};

    static JSONObject records(BackendServer s, Map<String, String> f) {
        JSONArray record = new JSONArray();
        for (Object o : s.appointments) {
            JSONObject a = (JSONObject) o;
            String type = f.getOrDefault("rsvtype", "3");
            if (!a.getString("doctor").equals(f.get("rsvdrid")) || !("3".equals(type) || type.equals(a.getString("svctype")))) continue;
            JSONObject p = s.patients.get(a.getString("patient"));
            record.add(of("svcname", "1".equals(a.getString("svctype")) ? "电话咨询" : "多点执业", "svctype", a.getString("svctype"),
                    "svcduration", a.getString("svcduration"), "patid", p.getString("id"), "patname", p.getString("name"),
                    "picUrl", "rdmp/files/patient/" + p.getString("id") + ".png", "illness", p.getString("illness"), "patage", p.getString("patage"),
                    "svcdate", a.getString("svcdate"), "svcwk", a.getString("svcwk"), "svctime", a.getString("svctime"),
                    "svclocat", a.getString("svclocat"), "svcstatus", a.getString("svcstatus"),
                    "status", STATUS[Integer.parseInt(a.getString("svcstatus"))], "svcchgflg", a.getString("svcchgflg"), "svcrecodid", a.getString("id")));
        }
        return ok(of("record", record));
    }

    static JSONObject find(BackendServer s, String id) {
        for (Object o : s.appointments) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    static JSONObject cancel(BackendServer s, Map<String, String> f) {
        JSONObject a = find(s, f.get("svcrecodid"));
        if (a == null || !"0".equals(a.getString("svcstatus"))) return result("1010", "该预约不能取消");
        a.put("svcstatus", "1");
        a.put("chgreason", f.get("chgreason"));
        return result("1000", "取消成功");
    }

    static JSONObject change(BackendServer s, Map<String, String> f) {
        JSONObject a = find(s, f.get("svcrecodid"));
        if (a == null || !"0".equals(a.getString("svcstatus"))) return result("1010", "该预约不能改约");
        LocalDateTime when;
        try {
            String text = f.getOrDefault("datetime", "").trim();
            when = LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            return result("1011", "时间格式应为 yyyy-MM-dd HH:mm:ss");
        }
        s.setDate(a, when.toLocalDate());
        a.put("svctime", when.toLocalTime().toString() + (when.getSecond() == 0 ? ":00" : ""));
        a.put("svcchgflg", "1");
        a.put("chgreason", f.get("chgreason"));
        return result("1000", "改约成功");
    }

    static JSONObject service(BackendServer s, Map<String, String> f) {
        if (!s.doctors.containsKey(f.get("svcDrid"))) return result("1020", "没有该医生");
        JSONObject stored = s.services.get(f.get("svcDrid") + "|" + f.get("svcType"));
        JSONObject service = new JSONObject(true);
        if (stored != null) {
            service.put("svcduration", stored.getIntValue("svcduration"));
            service.put("svcnum", stored.getIntValue("svcnum"));
            service.put("svcprice", stored.getFloatValue("svcprice"));
            JSONArray schedule = new JSONArray();
            for (int day = 0; day < 7; day++) {
                JSONArray periods = stored.getJSONObject("days").getJSONArray(String.valueOf(day));
                if (periods == null || periods.isEmpty()) continue;
                LocalDate date = s.today.plusDays((day - s.today.getDayOfWeek().getValue() % 7 + 7) % 7);
                schedule.add(of("wkday", BackendServer.WEEK[day], "date", date.toString(), "Periods", periods));
            }
            service.put("Schedule", schedule);
        }
        JSONObject r = result("1000", "成功");
        r.getJSONObject("result").put("Service", service);
        return r;
    }

    static JSONArray week(String time) {
        return time == null || time.isEmpty() ? new JSONArray() : JSON.parseObject(time).getJSONArray("time");
    }

    static JSONObject editTel(BackendServer s, Map<String, String> f) {
        int num, duration;
        double price;
        try {
            num = Integer.parseInt(f.get("svcnum").trim());
            duration = Integer.parseInt(f.get("svcduration").trim());
            price = Double.parseDouble(f.get("svcprice").trim());
        } catch (Exception e) {
            return result("1012", "人数、时长和价格须为数字");
        }
        if (num < 1 || duration < 1 || num * duration > 60) return result("1012", "每小时的人数乘以通话时长不能超过60分钟");
        if (price < 0 || price > 999) return result("1015", "价格须在0到999元之间");
        JSONObject days = new JSONObject();
        for (Object o : week(f.get("time"))) {
            JSONObject day = (JSONObject) o;
            JSONArray periods = new JSONArray();
            for (Object p : day.getJSONArray("periods")) {
                periods.add(of("period", ((JSONObject) p).getString("period"), "locat", "", "rest", String.valueOf(num)));
            }
            days.put(day.getString("weekday"), periods);
        }
        s.services.put(f.get("svcdrid") + "|1", of("svcduration", duration, "svcnum", num, "svcprice", price, "days", days));
        return result("1000", "预约设置成功");
    }

    static JSONObject editReg(BackendServer s, Map<String, String> f) {
        JSONObject days = new JSONObject();
        for (Object o : week(f.get("time"))) {
            JSONObject day = (JSONObject) o;
            JSONArray periods = new JSONArray();
            for (Object p : day.getJSONArray("periods")) {
                JSONObject period = (JSONObject) p;
                String bucket = period.getString("bucket");
                if (period.getString("locat") == null || period.getString("locat").isEmpty() || !period.getString("num").matches("[1-9]\\d*")) {
                    return result("1012", "地点不能为空，人数至少为1");
                }
                periods.add(of("period", "1".equals(bucket) ? "8:00" : "2".equals(bucket) ? "14:00" : "全天",
                        "locat", period.getString("locat"), "rest", period.getString("num")));
            }
            days.put(day.getString("weekday"), periods);
        }
        s.services.put(f.get("svcdrid") + "|2", of("svcduration", 0, "svcnum", 0, "svcprice", 0, "days", days));
        return result("1000", "设置成功");
    }
}
