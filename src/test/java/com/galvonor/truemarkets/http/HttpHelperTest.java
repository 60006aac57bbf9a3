/*
 * Tests for HttpHelper.post replies. The reply goes to whichever callback is set when it arrives,
 * is delivered on the main looper and carries the caller's request code. When the backend is
 * stopped, the call ends in onFailure with the same code.
 */
package com.galvonor.truemarkets.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.model.details.DetailsWrapper;

import java.util.HashMap;

import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Call;

public class HttpHelperTest extends BackendTest {

    /** Records the one outcome a callback hears. */
    private static class Seen implements Callback {
        Integer code;
        Boolean success;
        Object response;
        Throwable failure;
        boolean onMain;

        @Override
        public void onSuccess(int requestCode, boolean success, Object response) {
            code = requestCode;
            // Recorded so the tests can check that the callback runs on the main looper.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.success = success;
            this.response = response;
        }

        @Override
        public void onFailure(int requestCode, Call<ResponseBody> call, Throwable t) {
            code = requestCode;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            failure = t;
        }
    }

    /**
     * Parameters for a Details.aspx request for ad 101. The lang entry is put with a null value.
     */
    private static HashMap<String, String> details101() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", "101");
        params.put("lang", null);
        return params;
    }

    @Test
    public void replyGoesToTheCallbackSetLast() {
        HttpHelper http = MyApplication.getInstance().getHttpHelper();
        Seen first = new Seen(), last = new Seen();
        http.setCallback(first);
        // As ViewAsMapActivity.onDrawingFinish: post first, then set the callback.
        http.post("Details.aspx", 5, DetailsWrapper.class, details101());
        // The callback is replaced after post but before the reply comes back. The reply must
        // reach last, and first.code staying null shows the earlier callback heard nothing.
        http.setCallback(last);
        await(() -> last.code != null);
        assertEquals(5, (int) last.code);
        assertTrue(last.success);
        assertTrue(last.onMain);
        // The response is parsed into the class passed to post, so it can be cast to
        // DetailsWrapper.
        assertEquals("Sunny apartment in Abdoun", ((DetailsWrapper) last.response).getResult().get(0).getName());
        assertNull(first.code);
    }

    @Test
    public void stoppedBackendReachesOnFailure() {
        // With the backend stopped the request fails, and the failure must still carry request
        // code 5 and arrive on the main looper.
        backend.stop();
        Seen seen = new Seen();
        HttpHelper http = MyApplication.getInstance().getHttpHelper();
        http.setCallback(seen);
        http.post("Details.aspx", 5, DetailsWrapper.class, details101());
        await(() -> seen.code != null);
        assertEquals(5, (int) seen.code);
        assertTrue(seen.failure != null);
        assertTrue(seen.onMain);
    }
}
