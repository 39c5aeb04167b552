// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout login_layout: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.login_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.zysj.tcyda.R

/**
 * Each property here calls findViewById on every read. The real synthetic accessors cache each
 * found view per activity, so repeated reads here repeat the lookup.
 */
val Activity.loginByPhone: View get() = findViewById(R.id.loginByPhone)
val Activity.loginByWx: View get() = findViewById(R.id.loginByWx)
val Activity.loginCustomer: View get() = findViewById(R.id.loginCustomer)
val Activity.loginCustomer2: View get() = findViewById(R.id.loginCustomer2)
val Activity.loginCustomerParent: View get() = findViewById(R.id.loginCustomerParent)
val Activity.loginCustomerParent2: View get() = findViewById(R.id.loginCustomerParent2)
val Activity.loginGetRewards: SVGAImageView get() = findViewById(R.id.loginGetRewards)
val Activity.loginParentOne: View get() = findViewById(R.id.loginParentOne)
val Activity.loginParentTwo: View get() = findViewById(R.id.loginParentTwo)
val Activity.loginPhoneParent: View get() = findViewById(R.id.loginPhoneParent)
val Activity.loginWxParent: View get() = findViewById(R.id.loginWxParent)
val Activity.login_check_icon_click: ImageView get() = findViewById(R.id.login_check_icon_click)
val Activity.login_img: ImageView get() = findViewById(R.id.login_img)
val Activity.login_img_bg: ImageView get() = findViewById(R.id.login_img_bg)
val Activity.login_lin1: View get() = findViewById(R.id.login_lin1)
val Activity.login_lin2: View get() = findViewById(R.id.login_lin2)
val Activity.login_name: TextView get() = findViewById(R.id.login_name)
val Activity.login_next: View get() = findViewById(R.id.login_next)
val Activity.login_parent: View get() = findViewById(R.id.login_parent)
val Activity.login_user_agreement: View get() = findViewById(R.id.login_user_agreement)
val Activity.login_user_private: View get() = findViewById(R.id.login_user_private)
val Activity.phonePress: View get() = findViewById(R.id.phonePress)
val Activity.scroll_layout: View get() = findViewById(R.id.scroll_layout)
val Activity.wxPress: View get() = findViewById(R.id.wxPress)
