package app.adsettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with certificate export, certificate install and web server controls.
 * Subclasses pass all six views, non-null, in constructor order.
 */
public abstract class CrtWebBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnWebTest;

    @NonNull
    public final android.widget.Switch cbWebSrvEnable;

    @NonNull
    public final android.widget.LinearLayout layoutRoot;

    @NonNull
    public final android.widget.TextView tvCrtExport;

    @NonNull
    public final android.widget.TextView tvInstallCrt;

    @NonNull
    public final android.widget.TextView tvWebSvrStatus;


    /**
     * Parameter order is the contract with subclasses. Swapping two TextViews still compiles but
     * wires the wrong widget.
     */
    protected CrtWebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnWebTest
        , android.widget.Switch cbWebSrvEnable
        , android.widget.LinearLayout layoutRoot
        , android.widget.TextView tvCrtExport
        , android.widget.TextView tvInstallCrt
        , android.widget.TextView tvWebSvrStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWebTest = btnWebTest;
        this.cbWebSrvEnable = cbWebSrvEnable;
        this.layoutRoot = layoutRoot;
        this.tvCrtExport = tvCrtExport;
        this.tvInstallCrt = tvInstallCrt;
        this.tvWebSvrStatus = tvWebSvrStatus;
    }
}
