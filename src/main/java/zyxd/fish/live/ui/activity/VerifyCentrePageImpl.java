/*
 * The contract implemented by whatever drives the verify centre page. Every method is handed the
 * hosting Activity, and the update methods also get the view plus remark and status values.
 */
package zyxd.fish.live.ui.activity;

import android.app.Activity;
import android.view.View;

/** What the verify centre page asks of its manager. */
public interface VerifyCentrePageImpl {
    void initView(Activity ac);

    void updateView(Activity ac, View v, String remark, int status, int type);

    void updateViewRealManNew(Activity ac, View v, String remark, int status);

    void loadVerifyInfoOld(Activity ac);

    void loadVerifyInfoNew(Activity ac);

    void setClickListener(Activity ac, View v);

    void backOut(Activity ac);
}
