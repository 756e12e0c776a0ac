/*
 * Unlike the engine's real activity, this one creates no GL surface view and starts no game
 * engine.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the cocos2d-x engine's activity: only the exit dialog that the game asks for. */
public class Cocos2dxActivity extends Activity {

    public void showExitDialog(final String title, final String message) {
        runOnUiThread(() -> new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setNegativeButton(android.R.string.cancel, null)
                .show());
    }
}
