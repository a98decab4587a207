/*
 * Robolectric tests of the doctor account flows: login, registration, password reset, building the
 * archive, editing the own profile and automatic login. They run the real screens against the
 * backend AppTest starts. Each test types into views and clicks. It then uses idleUntil so network
 * answers reach the main looper, and checks toasts, dialogs, started intents and the share_data
 * values read through sp. SMS codes are read by reflection from the screens' private
 * realVerifyCode field, not from a phone.
 */
package com.brinevik.enjoybreath_doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brinevik.enjoybreath_doctor.activity.login.CompleteSomeOneInfoActivity;
import com.brinevik.enjoybreath_doctor.activity.login.LoginActivity;
import com.brinevik.enjoybreath_doctor.activity.login.RegisterActivity;
import com.brinevik.enjoybreath_doctor.activity.login.ResetPasswordActivity;
import com.brinevik.enjoybreath_doctor.activity.main.AboutDoctorAcitvity;
import com.brinevik.enjoybreath_doctor.activity.main.MainActivity;
import com.brinevik.enjoybreath_doctor.custom.IntroductionWindow;
import com.brinevik.enjoybreath_doctor.custom.TowCodeDialog;
import com.brinevik.enjoybreath_doctor.service.AutoLoginService;
import com.brinevik.enjoybreath_doctor.service.RegistLaterToLoginService;
import com.brinevik.enjoybreath_doctor.utils.CustomApplication;
import com.brinevik.enjoybreath_doctor.utils.PhotoUtils;
import com.brinevik.enjoybreath_doctor.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, reset the password, build the archive, the own profile and the
 * auto-login service, against the replacement backend.
 */
public class AccountJobsTest extends AppTest {

    /**
     * The seeded doctor types a capitalised password, yet the test expects the stored password to
     * be PASSWORD in lower case; 1050 and 2001 are that doctor's user id and archive id.
     */
    @Test
    public void loginWithSeededDoctorSavesAccountAndCloses() throws Exception {
        LoginActivity activity = login(TEL, "Doctor123");
        // A successful login shows up as the login screen finishing, which happens only after the
        // server answers.
        assertTrue(idleUntil(activity::isFinishing));
        assertEquals("1050", sp("userDoctorInfoId"));
        assertEquals("2001", sp("docInfoId"));
        assertEquals(PASSWORD, sp("password"));
    }

    @Test
    public void loginChecksInputBeforeSending() throws Exception {
        // Each of these cases is refused on the device, so the toast is read straight away without
        // idling: empty fields, a number the phone check rejects, and a password of letters only.
        login("", "");
        assertEquals("手机号和密码不能为空！", lastToast());
        login("12345678901", PASSWORD);
        assertEquals("手机号码类型不正确", lastToast());
        login(TEL, "abcdefg");
        assertEquals("密码类型不正确", lastToast());
    }

    @Test
    public void loginAnswersWrongPasswordAndMissingArchive() throws Exception {
        // The error toast comes from the server's answer; no user id is saved, so sp returns its
        // empty default.
        login(TEL, "wrong123");
        assertTrue(idleUntil(() -> "手机号或密码错误".equals(lastToast())));
        assertEquals("", sp("userDoctorInfoId"));

        // 13800000002 is a doctor with no archive: user id 1051 is saved, docInfoId stays empty,
        // and choosing 跳过 in the prompt opens MainActivity.
        LoginActivity activity = login("13800000002", "doctor456");
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && textOf(dialog()).contains("您还没有建立信息档案！")));
        assertEquals("1051", sp("userDoctorInfoId"));
        assertEquals("", sp("docInfoId"));
        assertTrue(click(dialog(), "跳过"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills in the phone number and asks for a code, then waits until the activity holds the code
     * in realVerifyCode before typing the password; the caller still enters the code and submits.
     */
    private RegisterActivity registerForm(String tel) throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.cellphone, tel);
        activity.findViewById(R.id.sendVeriyCode).performClick();
        assertTrue(idleUntil(() -> field(activity, "realVerifyCode") != null));
        type(activity, R.id.password1, "Newdoc88");
        return activity;
    }

    @Test
    public void registerWithTheSentCodeOffersTheArchive() throws Exception {
        RegisterActivity activity = registerForm("13700000021");
        // Typing back the code the activity received lets registration pass; the saved password is
        // again the lower-cased form, and 建立档案 leads to CompleteSomeOneInfoActivity.
        type(activity, R.id.inputVeriyCode, (String) field(activity, "realVerifyCode"));
        activity.findViewById(R.id.regist).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && textOf(dialog()).contains("您已注册成功")));
        assertTrue(sp("userDoctorInfoId").length() > 0);
        assertEquals("newdoc88", sp("password"));
        assertTrue(click(dialog(), "建立档案"));
        assertEquals(CompleteSomeOneInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusesAWrongCode() throws Exception {
        RegisterActivity activity = registerForm("13700000022");
        // A wrong code is refused before any request, so the toast can be read at once and no user
        // id gets stored.
        type(activity, R.id.inputVeriyCode, "000000x");
        activity.findViewById(R.id.regist).performClick();
        assertEquals("验证码输入错误", lastToast());
        assertEquals("", sp("userDoctorInfoId"));
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        // Asks for a code for the doctor without an archive, types it back with a new password and
        // waits for the success toast; logging in with that password then has to work.
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, R.id.cell_num, "13800000002");
        activity.findViewById(R.id.send_verifycode_btn).performClick();
        assertTrue(idleUntil(() -> field(activity, "realVerifyCode") != null));
        type(activity, R.id.input_verifycode, (String) field(activity, "realVerifyCode"));
        type(activity, R.id.input_new_password, "Reset2026");
        activity.findViewById(R.id.sure_reset_password).performClick();
        assertTrue(idleUntil(() -> "密码重置成功".equals(lastToast())));

        login("13800000002", "Reset2026");
        // The login with the new password is known to succeed once user id 1051 appears in the
        // preferences.
        assertTrue(idleUntil(() -> "1051".equals(sp("userDoctorInfoId"))));

        // a number of the 19 range is asked of the server, which does not know it
        ResetPasswordActivity other = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(other, R.id.cell_num, "19900000024");
        other.findViewById(R.id.send_verifycode_btn).performClick();
        assertTrue(idleUntil(() -> "该手机号尚未注册".equals(lastToast())));
    }

    @Test
    public void buildArchiveWithPhotoOpensMain() throws Exception {
        // A fresh 199 number registers first, so the archive is built for a new doctor whose user
        // id is already in the preferences.
        RegisterActivity register = registerForm("19900000023");
        type(register, R.id.inputVeriyCode, (String) field(register, "realVerifyCode"));
        register.findViewById(R.id.regist).performClick();
        assertTrue(idleUntil(() -> sp("userDoctorInfoId").length() > 0));
        // Each field opens a dialog: name, hospital and introduction are typed into the text
        // dialog, while major and title are picked by the text they show.
        ActivityController<CompleteSomeOneInfoActivity> controller = Robolectric.buildActivity(CompleteSomeOneInfoActivity.class).setup();
        CompleteSomeOneInfoActivity activity = controller.get();
        activity.findViewById(R.id.doc_name_text_value).performClick();
        typeInTextDialog("赵医生");
        activity.findViewById(R.id.Hospital_name_text_value).performClick();
        typeInTextDialog("市第二医院");
        activity.findViewById(R.id.simple_introduction_value).performClick();
        typeInTextDialog("擅长儿童哮喘");
        activity.findViewById(R.id.major_value).performClick();
        assertTrue(click(dialog(), "儿科"));
        activity.findViewById(R.id.job_value).performClick();
        assertTrue(click(dialog(), "主任医师"));
        assertEquals("儿科", ((TextView) activity.findViewById(R.id.major_value)).getText().toString());

        // the avatar from the album, cropped: the picker and the cropper answer as Android's would
        activity.findViewById(R.id.img).performClick();
        assertTrue(click(dialog(), "从相册中选择"));
        // Choosing the album starts an ACTION_PICK for a result; answering it with a content URI
        // makes the activity start its crop request next.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Stands in for the cropper by writing a 300×300 JPEG to the file PhotoUtils.cropImageUri
        // points at, and only then returns RESULT_OK.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(PhotoUtils.cropImageUri.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // A picRes01 longer than 100 characters shows the activity has loaded the cropped photo
        // into that field.
        assertTrue(idleUntil(() -> ((String) field(activity, "picRes01")).length() > 100));

        // The complete button lives in the action bar's custom view; saving stores a docInfoId and
        // auditstatus "0" and then opens MainActivity.
        activity.getActionBar().getCustomView().findViewById(R.id.complete).performClick();
        assertTrue(idleUntil(() -> sp("docInfoId").length() > 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", sp("auditstatus"));
    }

    @Test
    public void profileEditsAreSavedAndQrCodeShows() throws Exception {
        // The profile screen gets its current values as extras, with empty picture strings, for
        // the seeded doctor with archive 2001.
        loginAsSeededDoctor("2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutDoctorAcitvity.class)
                .putExtra("name", "王晓明").putExtra("hospital", "市第一人民医院").putExtra("title", "主任医师")
                .putExtra("major", "呼吸科").putExtra("introduction", "从事呼吸内科临床工作二十年").putExtra("docpic", "")
                .putExtra("compic", "").putExtra("emppic", "").putExtra("prapic", "");
        AboutDoctorAcitvity activity = Robolectric.buildActivity(AboutDoctorAcitvity.class, intent).setup().get();
        // Changes the hospital through the text dialog and saves it; the server's acceptance shows
        // as a dialog.
        activity.findViewById(R.id.hospital_name_rl).performClick();
        typeInTextDialog("市中心医院");
        activity.getActionBar().getCustomView().findViewById(R.id.complete).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && textOf(dialog()).contains("信息修改成功！")));

        activity.findViewById(R.id.tow_code_rl).performClick();
        // The QR code row adds a TowCodeDialog fragment only once the server's answer arrives.
        assertTrue(idleUntil(() -> activity.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TowCodeDialog)));

        // the server refuses the code of an unknown doctor, and says so
        SPUtils.put(CustomApplication.getContext(), "userDoctorInfoId", "9999");
        activity.findViewById(R.id.tow_code_rl).performClick();
        assertTrue(idleUntil(() -> "没有该医生".equals(lastToast())));

        // a text dialog the system rebuilds has no listener to save to, so it does not show
        ActivityController<AboutDoctorAcitvity> again = Robolectric.buildActivity(AboutDoctorAcitvity.class, intent).setup();
        again.get().findViewById(R.id.hospital_name_rl).performClick();
        // Idling commits the text dialog fragment before recreate; without it there would be no
        // IntroductionWindow to restore.
        shadowOf(Looper.getMainLooper()).idle();
        again.recreate();
        List<android.app.Fragment> windows = again.get().getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IntroductionWindow).collect(Collectors.toList());
        // Exactly one window is restored, and it holds no Dialog.
        assertEquals(1, windows.size());
        assertNull(((IntroductionWindow) windows.get(0)).getDialog());
    }

    @Test
    public void autoLoginServiceOpensMainForADoctorWithArchive() throws Exception {
        // onHandleIntent is called directly through reflection with the seeded credentials, so it
        // runs without a real startService.
        AutoLoginService service = Robolectric.buildIntentService(AutoLoginService.class).create().get();
        Method handle = AutoLoginService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent().putExtra("tel", TEL).putExtra("password", PASSWORD));
        // The service starts its next activity on the application; that intent is resolved through
        // the package manager to check that it lands on MainActivity.
        assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), service.getPackageManager().resolveActivity(next, 0).activityInfo.name);

        // the service that only logs is registered and starts
        Intent later = new Intent(RuntimeEnvironment.getApplication(), RegistLaterToLoginService.class);
        assertNotNull(service.getPackageManager().resolveService(later, 0));
        // Runs create, one start command and destroy; the check passes as long as none of them
        // throws.
        Robolectric.buildIntentService(RegistLaterToLoginService.class, later).create().startCommand(0, 1).destroy();
    }
}
