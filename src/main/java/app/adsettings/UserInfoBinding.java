/*
 * Abstract binding for a user info layout with a name input, a circular avatar image, a title text
 * and a root layout. It keeps a bindable UserInfo model. Binding that model to the views is left
 * to whatever implements setModel.
 */
package app.adsettings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.account.UserInfo;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserInfoBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameInput;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Set only through the abstract setModel. This class does not read it.
     */
    @Bindable
    protected UserInfo mModel;

    /**
     * The base binding receives the component, root and local field count, and the four views are
     * stored unchanged.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameInput, CircleImageView avatarImage, TextView titleText, LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@Nullable UserInfo model);
}
