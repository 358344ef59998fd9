/*
 * Edits one view hiding rule passed under the rule extra and returns it, or a delete_key flag, to
 * the calling list with result -1. initLayout loads the rule, or a fresh ViewHookInfo, preselects
 * a radio button from its fields and binds it to the layout. Saving checks v, then copies the
 * radio choice and the two number fields into the rule before finishing.
 */
package com.lorrivex.sunflower.none.ui.wukong;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.adsettings.HideViewsEditBinding;
import app.common.NumberParser;
import app.common.ToastUtils;
import com.lorrivex.sunflower.none.ui.base.BaseActivity;
import com.lorrivex.sunflower.xp.model.ViewHookInfo;
import com.ixbevan.star.wars.R;

public class HideViewsEditAct extends BaseActivity implements View.OnClickListener {
    private HideViewsEditBinding binding;
    private ViewHookInfo hookInfo;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_del) {
            if (id == R.id.btn_save) {
                // An empty v blocks saving: a toast is shown and the activity stays open with
                // nothing returned.
                if (TextUtils.isEmpty(this.hookInfo.v)) {
                    ToastUtils.showRes(this, R.string.ad_view_hide_is_empty);
                    return;
                }
                // Hook type from the buttons: auto click 1, disable show 2, auto dismiss 3. With
                // none of them checked, ht keeps its loaded value.
                if (this.binding.rbAutoClick.isChecked()) {
                    this.hookInfo.ht = 1;
                } else if (this.binding.rbDisableShow.isChecked()) {
                    this.hookInfo.ht = 2;
                }else if (this.binding.rbAutoDismiss.isChecked()) {
                    this.hookInfo.ht = 3;
                }
                // pl comes from descTextInput and cl from idTextInput, each through parseIntOr
                // with 0 as fallback; a null Editable leaves the old value.
                Editable text = this.binding.descTextInput.getText();
                if (text != null) {
                    this.hookInfo.pl = NumberParser.parseIntOr(text.toString(), 0);
                }
                Editable text2 = this.binding.idTextInput.getText();
                if (text2 != null) {
                    this.hookInfo.cl = NumberParser.parseIntOr(text2.toString(), 0);
                }
                // At most one level is kept. cl is reset to 0 when isHookTypeTwo holds; otherwise
                // pl is reset when isHookTypeThree holds.
                if (this.hookInfo.isHookTypeTwo()) {
                    this.hookInfo.cl = 0;
                } else if (this.hookInfo.isHookTypeThree()) {
                    this.hookInfo.pl = 0;
                }
                Intent intent = new Intent();
                intent.putExtra("rule", this.hookInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("delete_key", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String getAppName() {
        return getString(R.string.wu_kong_hide_view_title);
    }

    @Override
    public void initLayout(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("rule")) {
            this.hookInfo = (ViewHookInfo) intent.getSerializableExtra("rule");
        }
        if (this.hookInfo == null) {
            this.hookInfo = new ViewHookInfo();
        }
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_wu_kong_hide_views_edit);
        // Preselection order is isHookTypeOne first, then a positive pl, then a positive cl. A
        // rule matching none of these leaves the group unchecked.
        if (this.hookInfo.isHookTypeOne()) {
            this.binding.rgHookType.check(R.id.rb_base_view);
        } else if (this.hookInfo.pl > 0) {
            this.binding.rgHookType.check(R.id.rb_parent_view);
        } else if (this.hookInfo.cl > 0) {
            this.binding.rgHookType.check(R.id.rb_child_view);
        }
        this.binding.setHookInfo(this.hookInfo);
        this.binding.btnDelete.setOnClickListener(this);
        this.binding.btnSave.setOnClickListener(this);
    }
}
