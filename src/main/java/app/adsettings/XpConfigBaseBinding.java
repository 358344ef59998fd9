package app.adsettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the hook settings layout: ten checkboxes, a two-button radio group and a list. With no
 * bindable variables, subclasses only expose views.
 */
public abstract class XpConfigBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox autoSkip;

    @NonNull
    public final CheckBox baJieReplace;

    @NonNull
    public final CheckBox baJieTask;

    @NonNull
    public final CheckBox ifw;

    @NonNull
    public final CheckBox rootReplace;

    @NonNull
    public final CheckBox shaProxy;

    @NonNull
    public final CheckBox sysHosts;

    @NonNull
    public final CheckBox wuKong;

    @NonNull
    public final CheckBox wuKongUrlBlock;

    @NonNull
    public final CheckBox wuKongViewBlock;

    @NonNull
    public final RadioButton rbXpCfgCp;

    @NonNull
    public final RadioButton rbXpCfgImg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadioGroup rgXpCfg;

    /**
     * Ten CheckBox parameters come in a row and must match the subclass casts exactly. A swap
     * compiles and silently exchanges two options.
     */
    protected XpConfigBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox autoSkip
        , CheckBox baJieReplace
        , CheckBox baJieTask
        , CheckBox ifw
        , CheckBox rootReplace
        , CheckBox shaProxy
        , CheckBox sysHosts
        , CheckBox wuKong
        , CheckBox wuKongUrlBlock
        , CheckBox wuKongViewBlock
        , RadioButton rbXpCfgCp
        , RadioButton rbXpCfgImg
        , RecyclerView recyclerView
        , RadioGroup rgXpCfg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoSkip = autoSkip;
        this.baJieReplace = baJieReplace;
        this.baJieTask = baJieTask;
        this.ifw = ifw;
        this.rootReplace = rootReplace;
        this.shaProxy = shaProxy;
        this.sysHosts = sysHosts;
        this.wuKong = wuKong;
        this.wuKongUrlBlock = wuKongUrlBlock;
        this.wuKongViewBlock = wuKongViewBlock;
        this.rbXpCfgCp = rbXpCfgCp;
        this.rbXpCfgImg = rbXpCfgImg;
        this.recyclerView = recyclerView;
        this.rgXpCfg = rgXpCfg;
    }
}
