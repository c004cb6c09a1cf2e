// The start: the host launches journeygame under Robolectric, and the native game's stand-in
// prints what reached it. Run with: mvn -q test -Dtest=StartGame
package nativegame;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.lootsie.sdk.lootsiehybrid.LootsieEngine;
import com.lootsie.sdk.model.Reward;
import com.quaverel.captainslotsHD.AppLovinSDK;
import com.quaverel.captainslotsHD.journeygame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		// The rewards service's catalogue, as the service would hold it.
		LootsieEngine.getInstance().addReward(new Reward("r1", "Free spins", 50));
		// The device has Google Play services; background work runs at once.
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		journeygame game = Robolectric.buildActivity(journeygame.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The game asks for the advertising id, as it does once it runs.
		AppLovinSDK.sendSendingIOMsg();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("journeygame is up, showing " + ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		System.out.println("service started: " + shadowOf(game).getNextStartedService());
		System.out.println("what reached the game:");
		for (NativeGame.Call call : NativeGame.calls) {
			System.out.println("  " + call);
		}
	}
}
