/*
 * Holds the views of a profile card: a title, age, height, profession and address, with a divider
 * view each for height and profession, plus an info layout, a dynamic-posts area and a suggestion
 * line. All are looked up once in the constructor, after the base row's shared views, so binding
 * code reuses these references instead of searching the tree again.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Profile card at the top of the chat. */
public class IMNChatMsgHolderCardInfoUiFour extends IMNChatMsgBaseHolder {
    public View infoCardParent;
    public TextView title;
    public TextView userAge;
    public TextView height;
    public View heightLine;
    public TextView profession;
    public View professionLine;
    public TextView address;
    public View infocard_address_lin;
    public LinearLayout infoVLayout;
    public View dynamicLl;
    public LinearLayout dynamicParent;
    public View suggestParent;
    public TextView suggest;

    public IMNChatMsgHolderCardInfoUiFour(@NonNull View itemView) {
        super(itemView);
        infoCardParent = itemView.findViewById(R.id.infoCardParent);
        title = itemView.findViewById(R.id.title);
        userAge = itemView.findViewById(R.id.userAge);
        height = itemView.findViewById(R.id.height);
        // heightLine and professionLine are views separate from their texts, so hiding a text
        // leaves its divider showing unless the binding code hides both.
        heightLine = itemView.findViewById(R.id.heightLine);
        profession = itemView.findViewById(R.id.profession);
        professionLine = itemView.findViewById(R.id.professionLine);
        address = itemView.findViewById(R.id.address);
        infocard_address_lin = itemView.findViewById(R.id.infocard_address_lin);
        infoVLayout = itemView.findViewById(R.id.infoVLayout);
        dynamicLl = itemView.findViewById(R.id.dynamicLl);
        // dynamicParent is a LinearLayout, so child views can be added to it at bind time;
        // dynamicLl is held only as a plain View.
        dynamicParent = itemView.findViewById(R.id.dynamicParent);
        suggestParent = itemView.findViewById(R.id.suggestParent);
        suggest = itemView.findViewById(R.id.suggest);
    }
}
