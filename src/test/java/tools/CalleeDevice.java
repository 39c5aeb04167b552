package tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import com.zysj.tcyda.R;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.HomePage;

/**
 * The callee's device in a two-device call (CallJobsTest): run by main() in its own JVM, started with
 * -Dimstub.hub (the caller's IM server) and -Dbackendstub.url (the caller's backend). 10005 signs in and stays on the
 * home page; the call that comes opens the answer page, which accepts; once its timer runs it prints RUNS and waits
 * until the caller's hang-up ends the call here too. Exits 0 when all went so, else 1.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CalleeDevice {
    /** The line that tells the caller's test that the call runs on this device. */
    public static final String RUNS = "callee: the call runs";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(CalleeDevice.class);
        for (Failure f : result.getFailures()) System.out.println("callee device failed: " + f.getMessage() + "\n" + f.getTrace());
        System.out.flush();
        System.exit(result.wasSuccessful() && result.getRunCount() == 1 ? 0 : 1);
    }

    @Test
    public void answersTheCall() {
        Backend.point();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        App.INSTANCE.signIn(10005);
        HomePage home = Home.INSTANCE.open(); // after CallAgent listens, its IM login tells the caller's IM server
        System.out.println("callee: signed in");
        Intent intent = Home.INSTANCE.until("call", 300, () -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        Assert.assertEquals(AnswerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AnswerActivity> page = Robolectric.buildActivity(AnswerActivity.class, intent).setup().visible();
        AnswerActivity answer = page.get();
        Home.INSTANCE.until("caller", () -> text(answer, R.id.answer_nick).equals("小鹿") ? true : null);
        Home.tap(answer.findViewById(R.id.answer_accept));
        Home.INSTANCE.until("timer", () -> text(answer, R.id.answer_time).compareTo("00:02") >= 0 ? true : null); // mm:ss
        System.out.println(RUNS);
        System.out.flush();
        Home.INSTANCE.until("the caller's hang-up", 120, () -> answer.isFinishing() ? true : null); // told by the heartbeat
        page.pause().stop().destroy();
        Home.INSTANCE.close();
    }

    private static String text(AnswerActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
