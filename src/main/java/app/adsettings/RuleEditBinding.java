/*
 * Holds a reference to every view of a form layout as a public final field, plus a @Bindable
 * ActionStep form model. The constructor takes the binding component, the root, the local field
 * count and all the views, and stores each view in its matching field. A subclass supplies the
 * views and implements setFormModel. Callers reach the views directly through these fields, so
 * renaming or retyping a view changes the constructor signature and every subclass call to it.
 */
package app.adsettings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.app.skip.model.ActionStep;

public abstract class RuleEditBinding extends ViewDataBinding {
    /**
     * buttonCancel and buttonSave are the first view arguments after localFieldCount, followed by
     * buttonNext and buttonBack, even though those two are declared further down.
     */
    @NonNull
    public final Button buttonCancel;
    @NonNull
    public final Button buttonSave;
    /**
     * The error views are TextView fields separate from the input layouts; in the constructor they
     * come right after the six label views.
     */
    @NonNull
    public final TextView errorName;

    @NonNull
    public final TextView errorPhone;
    /**
     * The label fields are declared alphabetically. The constructor instead expects labelName,
     * labelPhone, labelEmail, labelAddress, labelCity and labelZip in that order, and labelExtra1
     * and labelExtra2 near the end, just before checkOption9.
     */
    @NonNull
    public final TextView labelAddress;
    @NonNull
    public final TextView labelCity;
    @NonNull
    public final TextView labelEmail;
    @NonNull
    public final TextView labelExtra1;
    @NonNull
    public final TextView labelExtra2;
    @NonNull
    public final TextView labelName;
    @NonNull
    public final TextView labelPhone;
    @NonNull
    public final TextView labelZip;
    @NonNull
    public final Button buttonNext;
    @NonNull
    public final Button buttonBack;
    /**
     * The TextInputEditText fields are passed in declaration order, from inputName through
     * inputExtra10, directly after the four buttons.
     */
    @NonNull
    public final TextInputEditText inputName;
    @NonNull
    public final TextInputEditText inputPhone;
    @NonNull
    public final TextInputEditText inputEmail;
    @NonNull
    public final TextInputEditText inputAddress;
    @NonNull
    public final TextInputEditText inputCity;
    @NonNull
    public final TextInputEditText inputZip;
    @NonNull
    public final TextInputEditText inputCountry;
    @NonNull
    public final TextInputEditText inputRemark;
    @NonNull
    public final TextInputEditText inputBirthday;
    @NonNull
    public final TextInputEditText inputIdNumber;
    @NonNull
    public final TextInputEditText inputCompany;
    @NonNull
    public final TextInputEditText inputJobTitle;
    @NonNull
    public final TextInputEditText inputWebsite;
    @NonNull
    public final TextInputEditText inputNote;
    @NonNull
    public final TextInputEditText inputTag;
    @NonNull
    public final TextInputEditText inputCode;
    @NonNull
    public final TextInputEditText inputAlias;
    @NonNull
    public final TextInputEditText inputNickname;
    @NonNull
    public final TextInputEditText inputExtra1;
    @NonNull
    public final TextInputEditText inputExtra2;
    @NonNull
    public final TextInputEditText inputExtra3;
    @NonNull
    public final TextInputEditText inputExtra4;
    @NonNull
    public final TextInputEditText inputExtra5;
    @NonNull
    public final TextInputEditText inputExtra6;
    @NonNull
    public final TextInputEditText inputExtra7;
    @NonNull
    public final TextInputEditText inputExtra8;
    @NonNull
    public final TextInputEditText inputExtra9;
    @NonNull
    public final TextInputEditText inputExtra10;
    /**
     * editNotes and editDescription are plain EditText, unlike the TextInputEditText fields above,
     * and follow inputExtra10 in the constructor.
     */
    @NonNull
    public final EditText editNotes;
    @NonNull
    public final EditText editDescription;
    /**
     * The six row layouts are LinearLayouts passed in this order, right before the label views.
     */
    @NonNull
    public final LinearLayout layoutName;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final LinearLayout layoutEmail;
    @NonNull
    public final LinearLayout layoutAddress;
    @NonNull
    public final LinearLayout layoutCity;
    @NonNull
    public final LinearLayout layoutZip;
    /**
     * layoutSection is a ConstraintLayout; it and the three layoutInput fields come after
     * errorPhone in the constructor.
     */
    @NonNull
    public final ConstraintLayout layoutSection;
    @NonNull
    public final TextInputLayout layoutInputBirthday;
    /**
     * layoutInputCompany is typed LinearLayout, while its neighbours layoutInputBirthday and
     * layoutInputJob are TextInputLayout, so calling TextInputLayout methods on it will not
     * compile.
     */
    @NonNull
    public final LinearLayout layoutInputCompany;
    @NonNull
    public final TextInputLayout layoutInputJob;
    /**
     * The check boxes and radio buttons are passed in the constructor interleaved exactly as
     * declared here, from checkAgree through radioChoice15. checkOption9 is the exception and is
     * passed last.
     */
    @NonNull
    public final CheckBox checkAgree;
    @NonNull
    public final CheckBox checkNewsletter;
    @NonNull
    public final RadioButton radioMale;
    @NonNull
    public final RadioButton radioFemale;
    @NonNull
    public final RadioButton radioOther;
    @NonNull
    public final CheckBox checkOption1;
    @NonNull
    public final CheckBox checkOption2;
    @NonNull
    public final CheckBox checkOption3;
    @NonNull
    public final CheckBox checkOption4;
    @NonNull
    public final CheckBox checkOption5;
    @NonNull
    public final RadioButton radioChoice1;
    @NonNull
    public final RadioButton radioChoice2;
    @NonNull
    public final RadioButton radioChoice3;
    @NonNull
    public final RadioButton radioChoice4;
    @NonNull
    public final RadioButton radioChoice5;
    @NonNull
    public final RadioButton radioChoice6;
    @NonNull
    public final RadioButton radioChoice7;
    @NonNull
    public final CheckBox checkOption6;
    @NonNull
    public final RadioButton radioChoice8;
    @NonNull
    public final CheckBox checkOption7;
    @NonNull
    public final RadioButton radioChoice9;
    @NonNull
    public final RadioButton radioChoice10;
    @NonNull
    public final RadioButton radioChoice11;
    @NonNull
    public final RadioButton radioChoice12;
    @NonNull
    public final CheckBox checkOption8;
    @NonNull
    public final RadioButton radioChoice13;
    @NonNull
    public final RadioButton radioChoice14;
    @NonNull
    public final RadioButton radioChoice15;
    /**
     * The two RadioGroup fields follow radioChoice15 in the constructor; this class stores the
     * groups but does not tie any button field to either of them.
     */
    @NonNull
    public final RadioGroup groupGender;
    @NonNull
    public final RadioGroup groupChoice;
    /**
     * The six TextInputLayout wrappers come after the radio groups, in this order, and before
     * labelExtra1.
     */
    @NonNull
    public final TextInputLayout inputLayoutName;
    @NonNull
    public final TextInputLayout inputLayoutPhone;
    @NonNull
    public final TextInputLayout inputLayoutEmail;
    @NonNull
    public final TextInputLayout inputLayoutAddress;
    @NonNull
    public final TextInputLayout inputLayoutCity;
    @NonNull
    public final TextInputLayout inputLayoutZip;
    /**
     * checkOption9 is the last constructor argument.
     */
    @NonNull
    public final CheckBox checkOption9;
    @Bindable
    protected ActionStep formModel;

    /**
     * Arguments are matched by position and many neighbours share a type. Swapping two
     * TextInputEditText or RadioButton arguments still compiles but puts the wrong view in a
     * field.
     */
    protected RuleEditBinding(final Object dataBindingComponent, final View root,
        final int localFieldCount, final Button buttonCancel, final Button buttonSave,
        final Button buttonNext, final Button buttonBack, final TextInputEditText inputName,
        final TextInputEditText inputPhone, final TextInputEditText inputEmail,
        final TextInputEditText inputAddress, final TextInputEditText inputCity,
        final TextInputEditText inputZip, final TextInputEditText inputCountry,
        final TextInputEditText inputRemark, final TextInputEditText inputBirthday,
        final TextInputEditText inputIdNumber, final TextInputEditText inputCompany,
        final TextInputEditText inputJobTitle, final TextInputEditText inputWebsite,
        final TextInputEditText inputNote, final TextInputEditText inputTag,
        final TextInputEditText inputCode, final TextInputEditText inputAlias,
        final TextInputEditText inputNickname, final TextInputEditText inputExtra1,
        final TextInputEditText inputExtra2, final TextInputEditText inputExtra3,
        final TextInputEditText inputExtra4, final TextInputEditText inputExtra5,
        final TextInputEditText inputExtra6, final TextInputEditText inputExtra7,
        final TextInputEditText inputExtra8, final TextInputEditText inputExtra9,
        final TextInputEditText inputExtra10, final EditText editNotes,
        final EditText editDescription, final LinearLayout layoutName,
        final LinearLayout layoutPhone, final LinearLayout layoutEmail,
        final LinearLayout layoutAddress, final LinearLayout layoutCity,
        final LinearLayout layoutZip, final TextView labelName, final TextView labelPhone,
        final TextView labelEmail, final TextView labelAddress, final TextView labelCity,
        final TextView labelZip, final TextView errorName, final TextView errorPhone,
        final ConstraintLayout layoutSection, final TextInputLayout layoutInputBirthday,
        final LinearLayout layoutInputCompany, final TextInputLayout layoutInputJob,
        final CheckBox checkAgree, final CheckBox checkNewsletter,
        final RadioButton radioMale, final RadioButton radioFemale,
        final RadioButton radioOther, final CheckBox checkOption1,
        final CheckBox checkOption2, final CheckBox checkOption3,
        final CheckBox checkOption4, final CheckBox checkOption5,
        final RadioButton radioChoice1, final RadioButton radioChoice2,
        final RadioButton radioChoice3, final RadioButton radioChoice4,
        final RadioButton radioChoice5, final RadioButton radioChoice6,
        final RadioButton radioChoice7, final CheckBox checkOption6,
        final RadioButton radioChoice8, final CheckBox checkOption7,
        final RadioButton radioChoice9, final RadioButton radioChoice10,
        final RadioButton radioChoice11, final RadioButton radioChoice12,
        final CheckBox checkOption8, final RadioButton radioChoice13,
        final RadioButton radioChoice14, final RadioButton radioChoice15,
        final RadioGroup groupGender, final RadioGroup groupChoice,
        final TextInputLayout inputLayoutName, final TextInputLayout inputLayoutPhone,
        final TextInputLayout inputLayoutEmail, final TextInputLayout inputLayoutAddress,
        final TextInputLayout inputLayoutCity, final TextInputLayout inputLayoutZip,
        final TextView labelExtra1, final TextView labelExtra2, final CheckBox checkOption9) {
        // The superclass receives the binding component, the root and the count of observable
        // slots; the remaining arguments only fill fields here.
        super(dataBindingComponent, root, localFieldCount);
        // Each argument is stored as given with no null check, so the @NonNull markers on the
        // fields hold only if the caller passes real views.
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.errorName = errorName;
        this.errorPhone = errorPhone;
        this.labelAddress = labelAddress;
        this.labelCity = labelCity;
        this.labelEmail = labelEmail;
        this.labelExtra1 = labelExtra1;
        this.labelExtra2 = labelExtra2;
        this.labelName = labelName;
        this.labelPhone = labelPhone;
        this.labelZip = labelZip;
        this.buttonNext = buttonNext;
        this.buttonBack = buttonBack;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.inputEmail = inputEmail;
        this.inputAddress = inputAddress;
        this.inputCity = inputCity;
        this.inputZip = inputZip;
        this.inputCountry = inputCountry;
        this.inputRemark = inputRemark;
        this.inputBirthday = inputBirthday;
        this.inputIdNumber = inputIdNumber;
        this.inputCompany = inputCompany;
        this.inputJobTitle = inputJobTitle;
        this.inputWebsite = inputWebsite;
        this.inputNote = inputNote;
        this.inputTag = inputTag;
        this.inputCode = inputCode;
        this.inputAlias = inputAlias;
        this.inputNickname = inputNickname;
        this.inputExtra1 = inputExtra1;
        this.inputExtra2 = inputExtra2;
        this.inputExtra3 = inputExtra3;
        this.inputExtra4 = inputExtra4;
        this.inputExtra5 = inputExtra5;
        this.inputExtra6 = inputExtra6;
        this.inputExtra7 = inputExtra7;
        this.inputExtra8 = inputExtra8;
        this.inputExtra9 = inputExtra9;
        this.inputExtra10 = inputExtra10;
        this.editNotes = editNotes;
        this.editDescription = editDescription;
        this.layoutName = layoutName;
        this.layoutPhone = layoutPhone;
        this.layoutEmail = layoutEmail;
        this.layoutAddress = layoutAddress;
        this.layoutCity = layoutCity;
        this.layoutZip = layoutZip;
        this.layoutSection = layoutSection;
        this.layoutInputBirthday = layoutInputBirthday;
        this.layoutInputCompany = layoutInputCompany;
        this.layoutInputJob = layoutInputJob;
        this.checkAgree = checkAgree;
        this.checkNewsletter = checkNewsletter;
        this.radioMale = radioMale;
        this.radioFemale = radioFemale;
        this.radioOther = radioOther;
        this.checkOption1 = checkOption1;
        this.checkOption2 = checkOption2;
        this.checkOption3 = checkOption3;
        this.checkOption4 = checkOption4;
        this.checkOption5 = checkOption5;
        this.radioChoice1 = radioChoice1;
        this.radioChoice2 = radioChoice2;
        this.radioChoice3 = radioChoice3;
        this.radioChoice4 = radioChoice4;
        this.radioChoice5 = radioChoice5;
        this.radioChoice6 = radioChoice6;
        this.radioChoice7 = radioChoice7;
        this.checkOption6 = checkOption6;
        this.radioChoice8 = radioChoice8;
        this.checkOption7 = checkOption7;
        this.radioChoice9 = radioChoice9;
        this.radioChoice10 = radioChoice10;
        this.radioChoice11 = radioChoice11;
        this.radioChoice12 = radioChoice12;
        this.checkOption8 = checkOption8;
        this.radioChoice13 = radioChoice13;
        this.radioChoice14 = radioChoice14;
        this.radioChoice15 = radioChoice15;
        this.groupGender = groupGender;
        this.groupChoice = groupChoice;
        this.inputLayoutName = inputLayoutName;
        this.inputLayoutPhone = inputLayoutPhone;
        this.inputLayoutEmail = inputLayoutEmail;
        this.inputLayoutAddress = inputLayoutAddress;
        this.inputLayoutCity = inputLayoutCity;
        this.inputLayoutZip = inputLayoutZip;
        this.checkOption9 = checkOption9;
    }

    /**
     * A subclass implements this and receives a possibly null ActionStep; this class never reads
     * formModel itself.
     */
    public abstract void setFormModel(@Nullable final ActionStep formModel);
}
