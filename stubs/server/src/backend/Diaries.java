package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

import static backend.Api.of;

/**
 * The patients' asthma diaries of the replacement backend. Seeded entries are
 * {patient, daysAgo, peak, symptoms[], medications{name: dose}, memo}, dated back from today.
 */
class Diaries {

    static JSONObject entry(BackendServer s, String patientId, LocalDate date) {
        for (Object o : s.diaries) {
            JSONObject d = (JSONObject) o;
            if (d.getString("patient").equals(patientId) && s.today.minusDays(d.getIntValue("daysAgo")).equals(date)) return d;
        }
        return null;
    }

    /** The 7 days ending at diaryDate, oldest first; best and average peak flow from the days that have one. */
    static JSONObject sevenDays(BackendServer s, String patientId, String diaryDate) {
        LocalDate end = Api.day(diaryDate);
        JSONArray peaks = new JSONArray(), memos = new JSONArray(), symptoms = new JSONArray(), medications = new JSONArray();
        int best = 0, sum = 0, count = 0;
        for (int i = 6; i >= 0; i--) {
            LocalDate date = end.minusDays(i);
            JSONObject d = entry(s, patientId, date);
            int peak = d == null ? 0 : d.getIntValue("peak");
            peaks.add(of("date", date.toString(), "value", peak));
            if (peak > 0) {
                best = Math.max(best, peak);
                sum += peak;
                count++;
            }
            if (d != null && d.getString("memo") != null && !d.getString("memo").isEmpty()) {
                memos.add(of("date", date.toString(), "content", d.getString("memo")));
            }
        }
        for (Object name : s.seed.getJSONArray("symptomNames")) {
            JSONArray values = new JSONArray();
            for (int i = 6; i >= 0; i--) {
                JSONObject d = entry(s, patientId, end.minusDays(i));
                values.add(of("date", end.minusDays(i).toString(), "value", d != null && d.getJSONArray("symptoms").contains(name) ? 1 : 0));
            }
            symptoms.add(of("name", name, "values", values));
        }
        for (Object name : s.seed.getJSONArray("medicationNames")) {
            JSONArray values = new JSONArray();
            for (int i = 6; i >= 0; i--) {
                JSONObject d = entry(s, patientId, end.minusDays(i));
                values.add(of("date", end.minusDays(i).toString(), "value", d == null ? 0 : d.getJSONObject("medications").getIntValue((String) name)));
            }
            medications.add(of("name", name, "values", values));
        }
        JSONObject result = of("bestPeakFlux", best, "diariesInfoId", patientId + "-" + end, "avg7DayPeakFlux", count == 0 ? 0 : sum / count,
                "peakFluxesCount", peaks, "symptoms", symptoms, "medicationRecords", medications, "memos", memos);
        return of("result", result, "suc", of("statuscode", "1000"));
    }

    /**
     * Counts over the month ending at currentDate: days with each symptom, days each medicine was
     * taken. The score is the share of diary days without any symptom, in percent: 80 and over is
     * 控制良好, 50 and over 部分控制, below that 未控制; no diary days give no score.
     */
    static JSONObject lastMonth(BackendServer s, String patientId, String currentDate) {
        LocalDate end = Api.day(currentDate), start = end.minusMonths(1).plusDays(1);
        JSONObject symptomDays = new JSONObject(true), medicationDays = new JSONObject(true);
        for (Object n : s.seed.getJSONArray("symptomNames")) symptomDays.put((String) n, 0);
        for (Object n : s.seed.getJSONArray("medicationNames")) medicationDays.put((String) n, 0);
        int days = 0, free = 0;
        for (LocalDate date = start; !date.isAfter(end); date = date.plusDays(1)) {
            JSONObject d = entry(s, patientId, date);
            if (d == null) continue;
            days++;
            if (d.getJSONArray("symptoms").isEmpty()) free++;
            for (Object n : d.getJSONArray("symptoms")) symptomDays.put((String) n, symptomDays.getIntValue((String) n) + 1);
            for (String n : d.getJSONObject("medications").keySet()) {
                if (d.getJSONObject("medications").getIntValue(n) > 0) medicationDays.put(n, medicationDays.getIntValue(n) + 1);
            }
        }
        JSONArray symptoms = new JSONArray(), medications = new JSONArray();
        for (String n : symptomDays.keySet()) symptoms.add(of("name", n, "value", String.valueOf(symptomDays.getIntValue(n))));
        for (String n : medicationDays.keySet()) medications.add(of("name", n, "value", String.valueOf(medicationDays.getIntValue(n))));
        int score = days == 0 ? -1 : Math.round(100f * free / days);
        String verdict = score < 0 ? "暂无日记" : score >= 80 ? "控制良好" : score >= 50 ? "部分控制" : "未控制";
        return of("symptoms", symptoms, "medicationRecords", medications, "evaluateScore", score < 0 ? "" : String.valueOf(score),
                "evaluateResult", verdict, "month", start + "至" + end);
    }
}
