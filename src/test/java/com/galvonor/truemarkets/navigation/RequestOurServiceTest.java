/*
 * Robolectric tests for the RequestOurService form. They cover the login gate, the date and time
 * pickers and field validation. They also cover a request sent to the backend, which ends in a
 * confirmation dialog that closes the screen, and the toast shown when the backend is down.
 */
package com.galvonor.truemarkets.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.navigation.requestourservice.RequestOurService;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RequestOurServiceTest extends BackendTest {

    private static RequestOurService open() {
        return Robolectric.buildActivity(RequestOurService.class).setup().get();
    }

    private static RequestOurService openLoggedIn() {
        // These preferences make the form treat user 1 as logged in.
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
        return open();
    }

    /**
     * Sets the text and returns the field, so a test can later read the error shown on it.
     */
    private static EditText field(RequestOurService a, int id, String value) {
        EditText e = a.findViewById(id);
        e.setText(value);
        return e;
    }

    /** Fills the four required fields and sends; returns the name field. */
    private static EditText fillAndSend(RequestOurService a, String name) {
        EditText e = field(a, R.id.etName, name);
        field(a, R.id.etPhoneNum, "0790000001");
        field(a, R.id.etEmailAddress, "demo@example.com");
        field(a, R.id.etNote, "Please value my apartment");
        send(a);
        return e;
    }

    /** Taps Send and lets ButterKnife's debouncing listener take the next tap again. */
    private static void send(RequestOurService a) {
        a.findViewById(R.id.bnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ShadowDialog returns the last dialog shown. The cast assumes it is the support AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loggedOutShowsPleaseLogin() {
        assertAsksToLogIn(open());
        RequestOurService again = logInAndShowAgain(Robolectric.buildActivity(RequestOurService.class).setup());
        assertEquals(again.getString(R.string.request),
                ((TextView) again.findViewById(R.id.all_activity_title)).getText().toString());
        again.findViewById(R.id.tvDate).performClick();
        // After logging in, tapping the date field opens a platform DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    @Test
    public void datePickerFillsTheDate() {
        RequestOurService request = openLoggedIn();
        request.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The month is zero-based, so month 0 is shown as 1. The day and month are not
        // zero-padded, giving the "2024/1/5" form.
        picker.updateDate(2024, 0, 5);
        // Calling onClick with the positive button runs the date-set listener, which writes the
        // date to tvDate.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2024/1/5", ((TextView) request.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void timePickerFillsTheTime() {
        RequestOurService request = openLoggedIn();
        request.findViewById(R.id.tvTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the time field shows the picker as a fragment. The pending transaction is
        // committed so findFragmentByTag can find it.
        request.getFragmentManager().executePendingTransactions();
        TimePickerDialog picker = (TimePickerDialog) request.getFragmentManager().findFragmentByTag("TimePickerDialog");
        assertTrue(picker.isAdded());
        TextView time = request.findViewById(R.id.tvTime);
        // The time is shown on a 12-hour clock with zero-padded minutes. 14:05 becomes 2:05 PM,
        // hour 0 becomes 12 AM, and hour 12 becomes 12 PM.
        request.onTimeSet(null, 14, 5, 0);
        assertEquals("2:05 PM", time.getText().toString());
        request.onTimeSet(null, 0, 30, 0);
        assertEquals("12:30 AM", time.getText().toString());
        request.onTimeSet(null, 12, 0, 0);
        assertEquals("12:00 PM", time.getText().toString());
    }

    @Test
    public void requiredFieldsThenRequestIsSent() {
        RequestOurService request = openLoggedIn();
        // A name made only of spaces is rejected as empty.
        EditText name = fillAndSend(request, "   ");
        assertEquals("Please enter your name", name.getError().toString());
        // The other three fields are emptied and a single send is made. All three errors appear
        // together, so validation checks every field rather than stopping at the first.
        EditText mobile = field(request, R.id.etPhoneNum, "");
        EditText email = field(request, R.id.etEmailAddress, "");
        EditText note = field(request, R.id.etNote, "");
        send(request);
        assertEquals("Please enter your phone number", mobile.getError().toString());
        assertEquals("Please enter your email", email.getError().toString());
        assertEquals("Please enter a note", note.getError().toString());

        request.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 0, 5);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // The time is set by calling the listener directly instead of through the picker fragment.
        request.onTimeSet(null, 14, 5, 0);
        fillAndSend(request, "Demo User");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The chosen date and time are both sent.
        List<Map<String, String>> posted = ReflectionHelpers.getField(backend, "requests");
        // The Date parameter joins the chosen date and time with one space.
        assertEquals("2024/1/5 2:05 PM", posted.get(0).get("Date"));
        // A refused form that had been posted would have been answered first, with a toast.
        assertNull(ShadowToast.getLatestToast());
        AlertDialog sent = latestDialog();
        assertEquals("Request is sent ", ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        // Confirming the sent dialog finishes the activity.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isFinishing());
    }

    @Test
    public void unreachableBackendShowsNoInternet() {
        RequestOurService request = openLoggedIn();
        // The backend is stopped after the form opens, so only the send fails and shows the
        // no-connection toast.
        backend.stop();
        fillAndSend(request, "Demo User");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
