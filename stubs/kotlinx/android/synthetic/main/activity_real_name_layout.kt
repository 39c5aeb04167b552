// Stand-in for the Kotlin Android Extensions synthetic view accessors of layout activity_real_name_layout: one property per
// view id its user reads, looked up by id in the activity's views.
package kotlinx.android.synthetic.main.activity_real_name_layout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zysj.tcyda.R

val Activity.cardNumberInput: EditText get() = findViewById(R.id.cardNumberInput)
val Activity.realCustomer: View get() = findViewById(R.id.realCustomer)
val Activity.realNameAgreementCheckContent: TextView get() = findViewById(R.id.realNameAgreementCheckContent)
val Activity.realNameAgreementCheckIcon: View get() = findViewById(R.id.realNameAgreementCheckIcon)
val Activity.realNameAgreementCheckParent: View get() = findViewById(R.id.realNameAgreementCheckParent)
val Activity.realNameInput: EditText get() = findViewById(R.id.realNameInput)
val Activity.realNameSubmit: View get() = findViewById(R.id.realNameSubmit)
val Activity.realNameUploadCardNationEmb: ImageView get() = findViewById(R.id.realNameUploadCardNationEmb)
val Activity.realNameUploadCardPerson: ImageView get() = findViewById(R.id.realNameUploadCardPerson)
