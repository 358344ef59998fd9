/*
 * Maps Android layout resource ids and view tags to data-binding objects for one module. A layout
 * id passed to getDataBinder is first turned into a dense local number from 1 to 94 through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number picks one of two factory methods, each a switch that
 * checks the root view's tag against one exact string and then builds the matching binding class.
 * getLayoutId works the other way, turning a tag string back into a layout resource id, and
 * convertBrIdToString turns a numeric binding-variable id into its name. All lookup tables are
 * static, filled once when their class is initialised, and only read afterwards.
 * collectDependencies returns four further mappers from other packages, for the data-binding
 * library to consult alongside this one.
 */
package com.ixbevan.star.wars;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adsettings.AccServicesBinding;
import app.adsettings.AppEditBindingImpl;
import app.adsettings.HostEditBindingImpl;
import app.adsettings.AppItemBindingImpl;
import app.adsettings.RuleBinding;
import app.adsettings.RuleEditBinding3;
import app.adsettings.AppManageBinding;
import app.adsettings.NoteListBinding;
import app.adsettings.ExportDialogBindingImpl;
import app.adsettings.NoteDetailBindingImpl;
import app.adsettings.ImportOptionsBindingImpl;
import app.adsettings.TabsPagerBindingImpl;
import app.adsettings.AppRuleBindingImpl;
import app.adsettings.SearchListBindingImpl;
import app.adsettings.RecyclerListBindingImpl;
import app.adsettings.LoginBindingImpl;
import app.adsettings.SelectAppCheckBindingImpl;
import app.adsettings.SelectAppCheckBindingImplAlt;
import app.adsettings.XpModeBinding;
import app.adsettings.WebTestBinding;
import app.adsettings.DomainAddBinding;
import app.adsettings.HookSettingsBinding;
import app.adsettings.ProxySettingsBinding;
import app.adsettings.SubscribeBinding;
import app.adsettings.RecyclerScrollBinding;
import app.adsettings.WrapperListBinding;
import app.adsettings.RuleEditFormBinding;
import app.adsettings.PortraitLogoutBinding;
import app.adsettings.AppEditBinding2;
import app.adsettings.MainBinding2;
import app.adsettings.RuleEditBinding4;
import app.adsettings.AppItemBinding;
import app.adsettings.RuleEditBindingImpl;
import app.adsettings.HookDialogBinding;
import app.adsettings.HookRulesBinding;
import app.adsettings.HookDialogBinding2;
import app.adsettings.RulesDialogBinding;
import app.adsettings.ViewHookEditBinding;
import app.adsettings.WrapperRecyclerBinding2;
import app.adsettings.AppEditBinding3;
import app.adsettings.ClickableTextBinding;
import app.adsettings.AddAppBinding;
import app.adsettings.AppListItemBinding;
import app.adsettings.DetailSwitchBinding;
import app.adsettings.SummaryBinding;
import app.adsettings.FreezeItemBinding;
import app.adsettings.TitleItemBinding;
import app.adsettings.SwitchLayoutBindingImpl;
import app.adsettings.ButtonLayoutBindingImpl;
import app.adsettings.CheckBoxLayoutBindingImpl;
import app.adsettings.StepItemBinding;
import app.adsettings.SelectableItemBinding;
import app.adsettings.ActivationCodeBinding;
import app.adsettings.HookInfoBinding;
import app.adsettings.AdItemBinding;
import app.adsettings.ActionRowBinding;
import app.adsettings.PackageItemBinding;
import app.adsettings.CheckableAppItemBindingImpl;
import app.adsettings.HookItemBindingImpl;
import app.adsettings.WrapperListBindingImpl;
import app.adsettings.DinTextItemBindingImpl;
import app.adsettings.RvIvLocalAppBinding;
import app.adsettings.RvIvLocalHostDomainBinding;
import app.adsettings.RvIvLocalHostRulesBinding;
import app.adsettings.RvIvRecommendAppBinding;
import app.adsettings.StatisticCountBinding;
import app.adsettings.CacheItemBinding;
import app.adsettings.RulesBinding;
import app.adsettings.CheckableItemBinding;
import app.adsettings.TitleBinding;
import app.adsettings.SubscribeRowBinding;
import app.adsettings.AdItemBinding2;
import app.adsettings.ButtonRowBinding;
import app.adsettings.SkipItemBinding;
import app.adsettings.CheckableItemBinding2;
import app.adsettings.RemarkItemBinding;
import app.adsettings.CheckableItemBinding3;
import app.adsettings.SkipConfigBinding;
import app.adsettings.NotificationBinding;
import app.adsettings.TabsPagerBinding;
import app.adsettings.MainRecyclerBinding;
import app.adsettings.RecyclerListDataBinding;
import app.adsettings.ScreenInfoDataBinding;
import app.adsettings.RecyclerListViewBinding;
import app.adsettings.FileTransferBinding;
import app.adsettings.PermissionCheckBinding;
import app.adsettings.HostRule;
import app.adsettings.DomainAddBinding2;
import app.adsettings.ViewPointSkipBinding;
import app.adsettings.HostManagerBinding;
import app.adsettings.AdSettingsBinding;

/**
 * Each public method overrides a DataBinderMapper method, so callers reach it through that base
 * type. The class keeps no per-instance state: every table is static and final, and each call
 * works only from its arguments and those tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 94 with no gaps, in the same alphabetical order as the
   * resource names they stand for. 0 is never used as a local number, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as a layout that does not belong to this
   * module.
   */
  private static final int LAYOUT_ACTACCSERVICESEDIT = 1;

  private static final int LAYOUT_ACTADAPPINFO = 2;

  /**
   * Local number 3 is built with RulesBinding, the same class that local number 50 uses, so a
   * change to that class affects both layouts.
   */
  private static final int LAYOUT_ACTADWARS = 3;

  /**
   * Local numbers 4 and 7 both build SkipConfigBinding, so that class must fit both layouts' view
   * trees.
   */
  private static final int LAYOUT_ACTBAJIEADDITIONEDIT = 4;

  private static final int LAYOUT_ACTBAJIECLOUD = 5;

  private static final int LAYOUT_ACTBAJIECLOUDMNG = 6;

  private static final int LAYOUT_ACTBAJIEMANAGER = 7;

  private static final int LAYOUT_ACTBAJIERULE = 8;

  private static final int LAYOUT_ACTBAJIETASKAPP = 9;

  private static final int LAYOUT_ACTBAJIETASKMANAGER = 10;

  private static final int LAYOUT_ACTBAJIETASKRULE = 11;

  private static final int LAYOUT_ACTBAJIEWECHATHBAORULE = 12;

  private static final int LAYOUT_ACTBAJIEWECHATLOGINRULE = 13;

  private static final int LAYOUT_ACTBLOCKHOSTSADD = 14;

  private static final int LAYOUT_ACTBLOCKVIEWMANAGER = 15;

  private static final int LAYOUT_ACTBLOCKVIEWRULE = 16;

  private static final int LAYOUT_ACTCHECKPERMISSION = 17;

  private static final int LAYOUT_ACTCLEARNOTIFICATION = 18;

  private static final int LAYOUT_ACTCOMMUNITY = 19;

  private static final int LAYOUT_ACTCOORDINATE = 20;

  private static final int LAYOUT_ACTDIRMANAGER = 21;

  private static final int LAYOUT_ACTDIRRULE = 22;

  /**
   * Worked example used below: act_home has local number 23, which getDataBinder sends to
   * createBindingGroupOne because (23 - 1) / 50 is 0.
   */
  private static final int LAYOUT_ACTHOME = 23;

  private static final int LAYOUT_ACTHOSTSADD = 24;

  private static final int LAYOUT_ACTHOSTSMANAGER = 25;

  private static final int LAYOUT_ACTHOSTSWHITELIST = 26;

  private static final int LAYOUT_ACTIFWRULE = 27;

  private static final int LAYOUT_ACTIGNEDIT = 28;

  private static final int LAYOUT_ACTIGNMNGR = 29;

  private static final int LAYOUT_ACTLOCALHOSTRULES = 30;

  private static final int LAYOUT_ACTLOCALHOSTSLIST = 31;

  private static final int LAYOUT_ACTLOGIN = 32;

  private static final int LAYOUT_ACTMY = 33;

  private static final int LAYOUT_ACTREPLACEMANAGER = 34;

  private static final int LAYOUT_ACTREPLACERULE = 35;

  private static final int LAYOUT_ACTSEARCHBLOCKHOSTS = 36;

  private static final int LAYOUT_ACTSEARCHHOSTS = 37;

  private static final int LAYOUT_ACTSEQUENCEEDIT = 38;

  private static final int LAYOUT_ACTSHAPROXY = 39;

  private static final int LAYOUT_ACTSUBSCRIBE = 40;

  private static final int LAYOUT_ACTTASKS = 41;

  private static final int LAYOUT_ACTURLSMANAGER = 42;

  private static final int LAYOUT_ACTURLSRULE = 43;

  private static final int LAYOUT_ACTUSERINFO = 44;

  private static final int LAYOUT_ACTVXPLAUNCHMODE = 45;

  private static final int LAYOUT_ACTWEBSERVER = 46;

  private static final int LAYOUT_ACTWHITELISTHOSTSADD = 47;

  private static final int LAYOUT_ACTWUKONG = 48;

  private static final int LAYOUT_ACTWUKONGAPP = 49;

  /**
   * 50 is the last number handled by createBindingGroupOne, since (50 - 1) / 50 is 49 / 50, which
   * is 0 in integer division.
   */
  private static final int LAYOUT_ACTWUKONGCLOUD = 50;

  /**
   * 51 is the first number of the second group, since (51 - 1) / 50 is 1. This and every later
   * constant therefore needs its case in createBindingGroupTwo; a case placed in the first method
   * would never be reached for it.
   */
  private static final int LAYOUT_ACTWUKONGCUSTOMHOOKEDIT = 51;

  private static final int LAYOUT_ACTWUKONGCUSTOMHOOKS = 52;

  private static final int LAYOUT_ACTWUKONGDIALOGHOOKEDIT = 53;

  private static final int LAYOUT_ACTWUKONGHIDEVIEWLIST = 54;

  private static final int LAYOUT_ACTWUKONGHIDEVIEWSEDIT = 55;

  private static final int LAYOUT_ACTWUKONGMANAGER = 56;

  private static final int LAYOUT_ACTWUKONGRULE = 57;

  /**
   * From here the resource names no longer begin with act_, but the numbering still simply follows
   * alphabetical order of the names, so the numbers carry no meaning about the kind of layout.
   */
  private static final int LAYOUT_APPGUIDEITEMVIEW = 58;

  private static final int LAYOUT_FRGIGNEDIT = 59;

  private static final int LAYOUT_FRGSIMPLEEDIT = 60;

  /**
   * Constants 61 to 93 cover the rv_iv_ layouts. All of them fall into the second group, because
   * (61 - 1) / 50 and (93 - 1) / 50 are both 1.
   */
  private static final int LAYOUT_RVIVACTNAME = 61;

  private static final int LAYOUT_RVIVADAPP = 62;

  private static final int LAYOUT_RVIVAPP = 63;

  private static final int LAYOUT_RVIVAPPCMP = 64;

  private static final int LAYOUT_RVIVBAJIECLOUDRULES = 65;

  private static final int LAYOUT_RVIVBAJIERULES = 66;

  private static final int LAYOUT_RVIVBAJIESTEPS = 67;

  private static final int LAYOUT_RVIVBAJIETASKAPP = 68;

  private static final int LAYOUT_RVIVBAJIETASKRULES = 69;

  private static final int LAYOUT_RVIVBLOCKVIEWRULES = 70;

  private static final int LAYOUT_RVIVCUSTOMHOOKVIEW = 71;

  private static final int LAYOUT_RVIVDEVICEINFO = 72;

  private static final int LAYOUT_RVIVDIALOGHOOK = 73;

  private static final int LAYOUT_RVIVEXPRAPP = 74;

  private static final int LAYOUT_RVIVHIDEVIEW = 75;

  private static final int LAYOUT_RVIVIFWAPP = 76;

  private static final int LAYOUT_RVIVLOCALAPP = 77;

  private static final int LAYOUT_RVIVLOCALHOSTDOMAIN = 78;

  private static final int LAYOUT_RVIVLOCALHOSTRULES = 79;

  private static final int LAYOUT_RVIVRECOMMENDAPP = 80;

  private static final int LAYOUT_RVIVREPLACERULES = 81;

  private static final int LAYOUT_RVIVRULETITLE = 82;

  private static final int LAYOUT_RVIVSELECTAPP = 83;

  private static final int LAYOUT_RVIVSTATISTIC = 84;

  private static final int LAYOUT_RVIVSUBSCRIBEAPP = 85;

  private static final int LAYOUT_RVIVSUBSCRIBEINFO = 86;

  private static final int LAYOUT_RVIVURLRULES = 87;

  private static final int LAYOUT_RVIVURLRULESCLOUD = 88;

  private static final int LAYOUT_RVIVWHITERULES = 89;

  private static final int LAYOUT_RVIVWUKONGADAPP = 90;

  private static final int LAYOUT_RVIVWUKONGCLOUDRULES = 91;

  private static final int LAYOUT_RVIVWUKONGRULES = 92;

  private static final int LAYOUT_RVIVWUKONGSHAREAPP = 93;

  /**
   * 94 is the highest local number and also matches the capacities of INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup. A new layout would take 95, which still falls in group two since (95
   * - 1) / 50 is 1. It would also need a put in both static blocks and a case in
   * createBindingGroupTwo. Number 101 or above would give group index 2, which no branch of
   * getDataBinder's switch handles.
   */
  private static final int LAYOUT_RVVMCOMMUNITY = 94;

  /**
   * Keys are R.layout values, which are resource ids and neither small nor contiguous, so a sparse
   * array is used rather than an indexed array. Values are the local numbers above. The initial
   * capacity of 94 equals the number of puts below, so the array does not have to grow while the
   * static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(94);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // method can read it. Each R.layout key must appear only once, because a second put with the
    // same key would replace the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_acc_services_edit, LAYOUT_ACTACCSERVICESEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ad_app_info, LAYOUT_ACTADAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ad_wars, LAYOUT_ACTADWARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_addition_edit, LAYOUT_ACTBAJIEADDITIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_cloud, LAYOUT_ACTBAJIECLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_cloud_mng, LAYOUT_ACTBAJIECLOUDMNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_manager, LAYOUT_ACTBAJIEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_rule, LAYOUT_ACTBAJIERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_task_app, LAYOUT_ACTBAJIETASKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_task_manager, LAYOUT_ACTBAJIETASKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_task_rule, LAYOUT_ACTBAJIETASKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_we_chat_h_bao_rule, LAYOUT_ACTBAJIEWECHATHBAORULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ba_jie_we_chat_login_rule, LAYOUT_ACTBAJIEWECHATLOGINRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_block_hosts_add, LAYOUT_ACTBLOCKHOSTSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_block_view_manager, LAYOUT_ACTBLOCKVIEWMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_block_view_rule, LAYOUT_ACTBLOCKVIEWRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_check_permission, LAYOUT_ACTCHECKPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_clear_notification, LAYOUT_ACTCLEARNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_community, LAYOUT_ACTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_coordinate, LAYOUT_ACTCOORDINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_dir_manager, LAYOUT_ACTDIRMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_dir_rule, LAYOUT_ACTDIRRULE);
    // Example: R.layout.act_home is stored with the value 23. getDataBinder later reads 23 back
    // for that layout id and routes it to the first group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_home, LAYOUT_ACTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_hosts_add, LAYOUT_ACTHOSTSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_hosts_manager, LAYOUT_ACTHOSTSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_hosts_whitelist, LAYOUT_ACTHOSTSWHITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ifw_rule, LAYOUT_ACTIFWRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ign_edit, LAYOUT_ACTIGNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ign_mngr, LAYOUT_ACTIGNMNGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_local_host_rules, LAYOUT_ACTLOCALHOSTRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_local_hosts_list, LAYOUT_ACTLOCALHOSTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my, LAYOUT_ACTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_replace_manager, LAYOUT_ACTREPLACEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_replace_rule, LAYOUT_ACTREPLACERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search_block_hosts, LAYOUT_ACTSEARCHBLOCKHOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_search_hosts, LAYOUT_ACTSEARCHHOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sequence_edit, LAYOUT_ACTSEQUENCEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_sha_proxy, LAYOUT_ACTSHAPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_subscribe, LAYOUT_ACTSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tasks, LAYOUT_ACTTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_urls_manager, LAYOUT_ACTURLSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_urls_rule, LAYOUT_ACTURLSRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_info, LAYOUT_ACTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vxp_launch_mode, LAYOUT_ACTVXPLAUNCHMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_web_server, LAYOUT_ACTWEBSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_whitelist_hosts_add, LAYOUT_ACTWHITELISTHOSTSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong, LAYOUT_ACTWUKONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_app, LAYOUT_ACTWUKONGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_cloud, LAYOUT_ACTWUKONGCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_custom_hook_edit, LAYOUT_ACTWUKONGCUSTOMHOOKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_custom_hooks, LAYOUT_ACTWUKONGCUSTOMHOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_dialog_hook_edit, LAYOUT_ACTWUKONGDIALOGHOOKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_hide_view_list, LAYOUT_ACTWUKONGHIDEVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_hide_views_edit, LAYOUT_ACTWUKONGHIDEVIEWSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_manager, LAYOUT_ACTWUKONGMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wu_kong_rule, LAYOUT_ACTWUKONGRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_guide_item_view, LAYOUT_APPGUIDEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_ign_edit, LAYOUT_FRGIGNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_simple_edit, LAYOUT_FRGSIMPLEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_act_name, LAYOUT_RVIVACTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ad_app, LAYOUT_RVIVADAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_app, LAYOUT_RVIVAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_app_cmp, LAYOUT_RVIVAPPCMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ba_jie_cloud_rules, LAYOUT_RVIVBAJIECLOUDRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ba_jie_rules, LAYOUT_RVIVBAJIERULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ba_jie_steps, LAYOUT_RVIVBAJIESTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ba_jie_task_app, LAYOUT_RVIVBAJIETASKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ba_jie_task_rules, LAYOUT_RVIVBAJIETASKRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_block_view_rules, LAYOUT_RVIVBLOCKVIEWRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_custom_hook_view, LAYOUT_RVIVCUSTOMHOOKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_device_info, LAYOUT_RVIVDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_dialog_hook, LAYOUT_RVIVDIALOGHOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_expr_app, LAYOUT_RVIVEXPRAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_hide_view, LAYOUT_RVIVHIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_ifw_app, LAYOUT_RVIVIFWAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_local_app, LAYOUT_RVIVLOCALAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_local_host_domain, LAYOUT_RVIVLOCALHOSTDOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_local_host_rules, LAYOUT_RVIVLOCALHOSTRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_recommend_app, LAYOUT_RVIVRECOMMENDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_replace_rules, LAYOUT_RVIVREPLACERULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_rule_title, LAYOUT_RVIVRULETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_select_app, LAYOUT_RVIVSELECTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_statistic, LAYOUT_RVIVSTATISTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_subscribe_app, LAYOUT_RVIVSUBSCRIBEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_subscribe_info, LAYOUT_RVIVSUBSCRIBEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_url_rules, LAYOUT_RVIVURLRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_url_rules_cloud, LAYOUT_RVIVURLRULESCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_white_rules, LAYOUT_RVIVWHITERULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_wu_kong_ad_app, LAYOUT_RVIVWUKONGADAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_wu_kong_cloud_rules, LAYOUT_RVIVWUKONGCLOUDRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_wu_kong_rules, LAYOUT_RVIVWUKONGRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_iv_wu_kong_share_app, LAYOUT_RVIVWUKONGSHAREAPP);
    // The last put stores 94, the highest local number. Together with the first put (value 1),
    // this shows the table covers every number in between exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_vm_community, LAYOUT_RVVMCOMMUNITY);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the tag with the one exact
   * string for its layout and returns a new binding built from the component and root view. Any
   * other tag throws. equals is called on the string constant, so a tag that is not a String, or
   * is a different String, goes to the throw rather than failing with a cast error. A number
   * outside 1 to 50 matches no case and yields null.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
          case  LAYOUT_ACTACCSERVICESEDIT: {
            // Only the exact string with the trailing _0 is accepted; a tag that differs in any
            // character goes to the exception below.
            if ("layout/act_acc_services_edit_0".equals(tag)) {
              return new AccServicesBinding(component, view);
            }
            // The received tag is joined into the message by string concatenation, so a tag of any
            // type appears through its toString, which helps tell a wrong tag from a wrong layout
            // id.
            throw new IllegalArgumentException("The tag for act_acc_services_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTADAPPINFO: {
            if ("layout/act_ad_app_info_0".equals(tag)) {
              return new AddAppBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ad_app_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTADWARS: {
            if ("layout/act_ad_wars_0".equals(tag)) {
              // RulesBinding is built here and again for local number 50, with the same
              // constructor arguments in both places.
              return new RulesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ad_wars is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIEADDITIONEDIT: {
            if ("layout/act_ba_jie_addition_edit_0".equals(tag)) {
              // SkipConfigBinding is built here and again for local number 7.
              return new SkipConfigBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_addition_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIECLOUD: {
            if ("layout/act_ba_jie_cloud_0".equals(tag)) {
              return new TabsPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_cloud is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIECLOUDMNG: {
            if ("layout/act_ba_jie_cloud_mng_0".equals(tag)) {
              return new RecyclerListDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_cloud_mng is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIEMANAGER: {
            if ("layout/act_ba_jie_manager_0".equals(tag)) {
              return new SkipConfigBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIERULE: {
            if ("layout/act_ba_jie_rule_0".equals(tag)) {
              // HostRule is returned as a ViewDataBinding, so by Java typing it must be a
              // ViewDataBinding subclass even though its name does not end in Binding.
              return new HostRule(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIETASKAPP: {
            if ("layout/act_ba_jie_task_app_0".equals(tag)) {
              // AppEditBindingImpl here is a different class from AppEditBinding2 (local 49) and
              // AppEditBinding3 (local 60), despite the similar names.
              return new AppEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_task_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIETASKMANAGER: {
            if ("layout/act_ba_jie_task_manager_0".equals(tag)) {
              // AppItemBindingImpl here is a different class from AppItemBinding, which local
              // number 58 builds.
              return new AppItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_task_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIETASKRULE: {
            if ("layout/act_ba_jie_task_rule_0".equals(tag)) {
              return new RuleEditBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_task_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIEWECHATHBAORULE: {
            if ("layout/act_ba_jie_we_chat_h_bao_rule_0".equals(tag)) {
              return new ViewPointSkipBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_we_chat_h_bao_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBAJIEWECHATLOGINRULE: {
            if ("layout/act_ba_jie_we_chat_login_rule_0".equals(tag)) {
              return new AdSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ba_jie_we_chat_login_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBLOCKHOSTSADD: {
            if ("layout/act_block_hosts_add_0".equals(tag)) {
              return new HostEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_block_hosts_add is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBLOCKVIEWMANAGER: {
            if ("layout/act_block_view_manager_0".equals(tag)) {
              // NoteDetailBindingImpl is built here and again for local number 26, so that class
              // serves two layouts.
              return new NoteDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_block_view_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTBLOCKVIEWRULE: {
            if ("layout/act_block_view_rule_0".equals(tag)) {
              // WrapperListBindingImpl here is a different class from WrapperListBinding, which
              // local number 42 builds.
              return new WrapperListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_block_view_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTCHECKPERMISSION: {
            if ("layout/act_check_permission_0".equals(tag)) {
              return new PermissionCheckBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_check_permission is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTCLEARNOTIFICATION: {
            if ("layout/act_clear_notification_0".equals(tag)) {
              return new NotificationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_clear_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTCOMMUNITY: {
            if ("layout/act_community_0".equals(tag)) {
              return new MainRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_community is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTCOORDINATE: {
            if ("layout/act_coordinate_0".equals(tag)) {
              return new ScreenInfoDataBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_coordinate is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTDIRMANAGER: {
            if ("layout/act_dir_manager_0".equals(tag)) {
              return new RecyclerListViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_dir_manager is invalid. Received: " + tag);
          }
          // A mismatched tag for this case throws; it never falls through to another case, because
          // every case body ends in return or throw.
          case  LAYOUT_ACTDIRRULE: {
            if ("layout/act_dir_rule_0".equals(tag)) {
              return new FileTransferBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_dir_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTHOME: {
            if ("layout/act_home_0".equals(tag)) {
              return new RuleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_home is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTHOSTSADD: {
            if ("layout/act_hosts_add_0".equals(tag)) {
              // DomainAddBinding2 here is a different class from DomainAddBinding, which local
              // number 47 builds.
              return new DomainAddBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for act_hosts_add is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTHOSTSMANAGER: {
            if ("layout/act_hosts_manager_0".equals(tag)) {
              return new HostManagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_hosts_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTHOSTSWHITELIST: {
            if ("layout/act_hosts_whitelist_0".equals(tag)) {
              // Second layout served by NoteDetailBindingImpl; the first is local number 15.
              return new NoteDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_hosts_whitelist is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIFWRULE: {
            if ("layout/act_ifw_rule_0".equals(tag)) {
              return new ImportOptionsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ifw_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIGNEDIT: {
            if ("layout/act_ign_edit_0".equals(tag)) {
              // TabsPagerBindingImpl here is a different class from TabsPagerBinding, which local
              // number 5 builds.
              return new TabsPagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ign_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIGNMNGR: {
            if ("layout/act_ign_mngr_0".equals(tag)) {
              return new AppRuleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_ign_mngr is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTLOCALHOSTRULES: {
            if ("layout/act_local_host_rules_0".equals(tag)) {
              return new SearchListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_local_host_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTLOCALHOSTSLIST: {
            if ("layout/act_local_hosts_list_0".equals(tag)) {
              return new RecyclerListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_local_hosts_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTLOGIN: {
            if ("layout/act_login_0".equals(tag)) {
              return new LoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTMY: {
            if ("layout/act_my_0".equals(tag)) {
              return new AppManageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_my is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTREPLACEMANAGER: {
            if ("layout/act_replace_manager_0".equals(tag)) {
              return new NoteListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_replace_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTREPLACERULE: {
            if ("layout/act_replace_rule_0".equals(tag)) {
              return new ExportDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_replace_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSEARCHBLOCKHOSTS: {
            if ("layout/act_search_block_hosts_0".equals(tag)) {
              // This layout and the next build two different classes, SelectAppCheckBindingImpl
              // and SelectAppCheckBindingImplAlt, so the two layouts do not share a binding class.
              return new SelectAppCheckBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for act_search_block_hosts is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSEARCHHOSTS: {
            if ("layout/act_search_hosts_0".equals(tag)) {
              return new SelectAppCheckBindingImplAlt(component, view);
            }
            throw new IllegalArgumentException("The tag for act_search_hosts is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSEQUENCEEDIT: {
            if ("layout/act_sequence_edit_0".equals(tag)) {
              return new HookSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_sequence_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSHAPROXY: {
            if ("layout/act_sha_proxy_0".equals(tag)) {
              return new ProxySettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_sha_proxy is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTSUBSCRIBE: {
            if ("layout/act_subscribe_0".equals(tag)) {
              return new SubscribeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_subscribe is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTTASKS: {
            if ("layout/act_tasks_0".equals(tag)) {
              return new RecyclerScrollBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_tasks is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTURLSMANAGER: {
            if ("layout/act_urls_manager_0".equals(tag)) {
              // WrapperListBinding, without Impl, is the class for this layout; local number 16
              // uses WrapperListBindingImpl.
              return new WrapperListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_urls_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTURLSRULE: {
            if ("layout/act_urls_rule_0".equals(tag)) {
              return new RuleEditFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_urls_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTUSERINFO: {
            if ("layout/act_user_info_0".equals(tag)) {
              return new PortraitLogoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_user_info is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTVXPLAUNCHMODE: {
            if ("layout/act_vxp_launch_mode_0".equals(tag)) {
              return new XpModeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_vxp_launch_mode is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWEBSERVER: {
            if ("layout/act_web_server_0".equals(tag)) {
              return new WebTestBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_web_server is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWHITELISTHOSTSADD: {
            if ("layout/act_whitelist_hosts_add_0".equals(tag)) {
              return new DomainAddBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_whitelist_hosts_add is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONG: {
            if ("layout/act_wu_kong_0".equals(tag)) {
              return new MainBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGAPP: {
            if ("layout/act_wu_kong_app_0".equals(tag)) {
              return new AppEditBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_app is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGCLOUD: {
            if ("layout/act_wu_kong_cloud_0".equals(tag)) {
              // Local number 50, the last case of the first group, reuses RulesBinding, which
              // local number 3 also builds.
              return new RulesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_cloud is invalid. Received: " + tag);
          }
        }
        // Reached only when internalId has no case here, that is, outside 1 to 50; every matched
        // case above either returns or throws.
        return null;
      }

  /**
   * Counterpart of createBindingGroupOne for local numbers 51 to 94, reached when
   * (localizedLayoutId - 1) / 50 is 1. It follows the same contract: an exact tag match returns a
   * new binding, a mismatch throws IllegalArgumentException, and an unlisted number returns null.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
          // 51 is the first case here. A number routed to this method but missing from its switch
          // does not throw; it passes out of getDataBinder as a plain null.
          case  LAYOUT_ACTWUKONGCUSTOMHOOKEDIT: {
            if ("layout/act_wu_kong_custom_hook_edit_0".equals(tag)) {
              return new HookDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_custom_hook_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGCUSTOMHOOKS: {
            if ("layout/act_wu_kong_custom_hooks_0".equals(tag)) {
              return new HookRulesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_custom_hooks is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGDIALOGHOOKEDIT: {
            if ("layout/act_wu_kong_dialog_hook_edit_0".equals(tag)) {
              return new HookDialogBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_dialog_hook_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGHIDEVIEWLIST: {
            if ("layout/act_wu_kong_hide_view_list_0".equals(tag)) {
              return new RulesDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_hide_view_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGHIDEVIEWSEDIT: {
            if ("layout/act_wu_kong_hide_views_edit_0".equals(tag)) {
              return new ViewHookEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_hide_views_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGMANAGER: {
            if ("layout/act_wu_kong_manager_0".equals(tag)) {
              return new WrapperRecyclerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_manager is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTWUKONGRULE: {
            if ("layout/act_wu_kong_rule_0".equals(tag)) {
              return new RuleEditBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for act_wu_kong_rule is invalid. Received: " + tag);
          }
          case  LAYOUT_APPGUIDEITEMVIEW: {
            if ("layout/app_guide_item_view_0".equals(tag)) {
              // AppItemBinding here is a different class from AppItemBindingImpl, which local
              // number 10 builds.
              return new AppItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for app_guide_item_view is invalid. Received: " + tag);
          }
          case  LAYOUT_FRGIGNEDIT: {
            if ("layout/frg_ign_edit_0".equals(tag)) {
              // RuleEditBindingImpl here is a different class from RuleEditBinding3 (local 11) and
              // RuleEditBinding4 (local 57).
              return new RuleEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for frg_ign_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_FRGSIMPLEEDIT: {
            if ("layout/frg_simple_edit_0".equals(tag)) {
              return new AppEditBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for frg_simple_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVACTNAME: {
            if ("layout/rv_iv_act_name_0".equals(tag)) {
              return new ClickableTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_act_name is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVADAPP: {
            if ("layout/rv_iv_ad_app_0".equals(tag)) {
              return new FreezeItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ad_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVAPP: {
            if ("layout/rv_iv_app_0".equals(tag)) {
              return new TitleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVAPPCMP: {
            if ("layout/rv_iv_app_cmp_0".equals(tag)) {
              return new SwitchLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_app_cmp is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVBAJIECLOUDRULES: {
            if ("layout/rv_iv_ba_jie_cloud_rules_0".equals(tag)) {
              return new ButtonLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ba_jie_cloud_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVBAJIERULES: {
            if ("layout/rv_iv_ba_jie_rules_0".equals(tag)) {
              return new CheckBoxLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ba_jie_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVBAJIESTEPS: {
            if ("layout/rv_iv_ba_jie_steps_0".equals(tag)) {
              return new StepItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ba_jie_steps is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVBAJIETASKAPP: {
            if ("layout/rv_iv_ba_jie_task_app_0".equals(tag)) {
              return new SelectableItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ba_jie_task_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVBAJIETASKRULES: {
            if ("layout/rv_iv_ba_jie_task_rules_0".equals(tag)) {
              return new AppListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ba_jie_task_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVBLOCKVIEWRULES: {
            if ("layout/rv_iv_block_view_rules_0".equals(tag)) {
              return new DetailSwitchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_block_view_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVCUSTOMHOOKVIEW: {
            if ("layout/rv_iv_custom_hook_view_0".equals(tag)) {
              return new SummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_custom_hook_view is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVDEVICEINFO: {
            if ("layout/rv_iv_device_info_0".equals(tag)) {
              return new ActivationCodeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_device_info is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVDIALOGHOOK: {
            if ("layout/rv_iv_dialog_hook_0".equals(tag)) {
              return new HookInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_dialog_hook is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVEXPRAPP: {
            if ("layout/rv_iv_expr_app_0".equals(tag)) {
              // The tag check runs before the constructor, so a mismatched view never reaches
              // CheckableAppItemBindingImpl's constructor.
              return new CheckableAppItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_expr_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVHIDEVIEW: {
            if ("layout/rv_iv_hide_view_0".equals(tag)) {
              return new HookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_hide_view is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVIFWAPP: {
            if ("layout/rv_iv_ifw_app_0".equals(tag)) {
              return new DinTextItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_ifw_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVLOCALAPP: {
            if ("layout/rv_iv_local_app_0".equals(tag)) {
              return new RvIvLocalAppBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_local_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVLOCALHOSTDOMAIN: {
            if ("layout/rv_iv_local_host_domain_0".equals(tag)) {
              return new RvIvLocalHostDomainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_local_host_domain is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVLOCALHOSTRULES: {
            if ("layout/rv_iv_local_host_rules_0".equals(tag)) {
              return new RvIvLocalHostRulesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_local_host_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVRECOMMENDAPP: {
            if ("layout/rv_iv_recommend_app_0".equals(tag)) {
              return new RvIvRecommendAppBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_recommend_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVREPLACERULES: {
            if ("layout/rv_iv_replace_rules_0".equals(tag)) {
              // AdItemBinding here and AdItemBinding2 at local number 87 are separate classes for
              // separate layouts.
              return new AdItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_replace_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVRULETITLE: {
            if ("layout/rv_iv_rule_title_0".equals(tag)) {
              return new ActionRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_rule_title is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVSELECTAPP: {
            if ("layout/rv_iv_select_app_0".equals(tag)) {
              return new PackageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_select_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVSTATISTIC: {
            if ("layout/rv_iv_statistic_0".equals(tag)) {
              return new StatisticCountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_statistic is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVSUBSCRIBEAPP: {
            if ("layout/rv_iv_subscribe_app_0".equals(tag)) {
              return new CacheItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_subscribe_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVSUBSCRIBEINFO: {
            if ("layout/rv_iv_subscribe_info_0".equals(tag)) {
              return new SubscribeRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_subscribe_info is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVURLRULES: {
            if ("layout/rv_iv_url_rules_0".equals(tag)) {
              return new AdItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_url_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVURLRULESCLOUD: {
            if ("layout/rv_iv_url_rules_cloud_0".equals(tag)) {
              return new ButtonRowBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_url_rules_cloud is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVWHITERULES: {
            if ("layout/rv_iv_white_rules_0".equals(tag)) {
              return new SkipItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_white_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVWUKONGADAPP: {
            if ("layout/rv_iv_wu_kong_ad_app_0".equals(tag)) {
              // Local numbers 90, 92 and 93 build CheckableItemBinding2, CheckableItemBinding3 and
              // CheckableItemBinding; these are three separate classes, one per layout.
              return new CheckableItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_wu_kong_ad_app is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVWUKONGCLOUDRULES: {
            if ("layout/rv_iv_wu_kong_cloud_rules_0".equals(tag)) {
              return new RemarkItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_wu_kong_cloud_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVWUKONGRULES: {
            if ("layout/rv_iv_wu_kong_rules_0".equals(tag)) {
              return new CheckableItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_wu_kong_rules is invalid. Received: " + tag);
          }
          case  LAYOUT_RVIVWUKONGSHAREAPP: {
            if ("layout/rv_iv_wu_kong_share_app_0".equals(tag)) {
              return new CheckableItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_iv_wu_kong_share_app is invalid. Received: " + tag);
          }
          // Local number 94, the highest number, is the last case the second group handles.
          case  LAYOUT_RVVMCOMMUNITY: {
            if ("layout/rv_vm_community_0".equals(tag)) {
              return new TitleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for rv_vm_community is invalid. Received: " + tag);
          }
        }
        // Reached only for a number with no case in this switch; every matched case above either
        // returns or throws.
        return null;
      }

  /**
   * Builds a new list on each call, holding a new instance of each of four mappers from other
   * packages, in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 2 matches the two mappers added below. Adding a module means adding a line
    // here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry is the data-binding library's own base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrivex.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.usercenter.account.app.DataBinderMapperImpl());
    // This class has the same simple name but lives in the databinding subpackage, so it is a
    // different class from the one defining this method and the list does not include this mapper
    // itself.
    result.add(new com.ixbevan.star.wars.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup. Ids 0 to 40 give a variable name, and any other id gives
   * null, because SparseArray.get returns null for a missing key. For example, 39 gives
   * "viewModel" and 41 gives null. The first call also initialises InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Turns a layout id and its inflated root view into a binding. A layout not handled here gives
   * null. A handled layout whose view has no tag throws RuntimeException, and a tag that does not
   * match throws IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown layoutId, and 0 is never a local number, so the
    // > 0 test below separates this module's layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so the view of a layout
      // handled elsewhere is not touched at all.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws instead of returning null, so callers
      // cannot mistake it for a layout that simply is not handled here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one factory method per group
      switch((localizedLayoutId - 1) / 50) {
        // Example: act_home is local 23, and (23 - 1) / 50 is 0. Local 1 gives 0 / 50 = 0 and
        // local 50 gives 49 / 50 = 0, so all of 1 to 50 come here.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Local 51 gives 50 / 50 = 1 and local 94 gives 93 / 50 = 1, so every number from 51 to 94
        // is built by the second method.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a layout id not found in INTERNAL_LAYOUT_ID_LOOKUP, and also for a group index
    // of 2 or more, which no current local number produces.
    return null;
  }

  /**
   * Works in the opposite direction from getDataBinder, mapping a root tag string to its R.layout
   * id through InnerLayoutIdLookup. A null tag and an unknown tag both give 0, so 0 is the
   * not-found result for callers. The first call with a non-null tag initialises
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag returns 0 without touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and get returns null on a miss. The conditional unboxes only a
    // non-null value, which keeps a missing tag from raising a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding built from an array of root views. A null or empty array returns null at
   * once. For a layout known here, the first view must carry a tag or a RuntimeException is
   * thrown. In every case that does not throw, the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation and the same zero test as the single-view getDataBinder, so a
    // layout not handled here skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds binding-variable names keyed by numeric id. Being a nested class, its table is built on
   * the first use of its field, here through convertBrIdToString, rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 41 equals the 41 puts below, which use keys 0 to 40 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(41);

    static {
      // Id 0 maps to "_all". The names after it have consecutive ids in alphabetical order, so
      // each id from 0 to 40 returns exactly one name.
      sKeys.put(0, "_all");
      sKeys.put(1, "accessibilityStatus");
      sKeys.put(2, "app");
      sKeys.put(3, "appInfo");
      sKeys.put(4, "backgroundStart");
      sKeys.put(5, "blockHostUrls");
      sKeys.put(6, "count");
      sKeys.put(7, "deviceAdminStatus");
      sKeys.put(8, "domain");
      sKeys.put(9, "enableTotal");
      sKeys.put(10, "floatWindows");
      sKeys.put(11, "heightPix");
      sKeys.put(12, "hostInfo");
      sKeys.put(13, "iconIndex");
      sKeys.put(14, "ignoreBatteryOptimization");
      sKeys.put(15, "isActivate");
      sKeys.put(16, "isAdd");
      sKeys.put(17, "isEnable");
      sKeys.put(18, "isLogin");
      sKeys.put(19, "isSelected");
      sKeys.put(20, "isShowAutoStart");
      sKeys.put(21, "isShowBackgroundStart");
      sKeys.put(22, "isShowFloatingNotification");
      sKeys.put(23, "isShowIgnoreBatteryOptimization");
      sKeys.put(24, "isShowUseBattery");
      sKeys.put(25, "isVxp");
      sKeys.put(26, "mngType");
      // Ids 27, 28 and 29 are the three names ending in Presenter; like every entry they are kept
      // in alphabetical order with the rest.
      sKeys.put(27, "onCheckedChangePresenter");
      sKeys.put(28, "onClickPresenter");
      sKeys.put(29, "onLongClickPresenter");
      sKeys.put(30, "openDns");
      sKeys.put(31, "openHttp");
      // pointX and pointY take consecutive ids 32 and 33 only because they sort next to each other
      // alphabetically.
      sKeys.put(32, "pointX");
      sKeys.put(33, "pointY");
      sKeys.put(34, "rule");
      sKeys.put(35, "total");
      sKeys.put(36, "user");
      sKeys.put(37, "userInfo");
      sKeys.put(38, "version");
      // 39 is the example used above: convertBrIdToString(39) returns "viewModel".
      sKeys.put(39, "viewModel");
      sKeys.put(40, "widthPix");
    }
  }

  /**
   * Maps each root tag string to its R.layout id for getLayoutId; like InnerBrLookup it is filled
   * on the first use of its field. Its 94 keys are the same strings the two factory methods
   * compare tags against, so a tag that getLayoutId resolves is also the one getDataBinder accepts
   * for that layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 94 is the number of entries added below. A HashMap treats it as a starting capacity, not a
     * limit, so further entries would still be stored.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(94);

    static {
      // Each key is the resource name with a layout/ prefix and an _0 suffix. The value is the
      // same R.layout constant that INTERNAL_LAYOUT_ID_LOOKUP uses as a key, which links the
      // tables: tag to R.layout id here, then R.layout id to local number there.
      sKeys.put("layout/act_acc_services_edit_0", R.layout.act_acc_services_edit);
      sKeys.put("layout/act_ad_app_info_0", R.layout.act_ad_app_info);
      sKeys.put("layout/act_ad_wars_0", R.layout.act_ad_wars);
      sKeys.put("layout/act_ba_jie_addition_edit_0", R.layout.act_ba_jie_addition_edit);
      sKeys.put("layout/act_ba_jie_cloud_0", R.layout.act_ba_jie_cloud);
      sKeys.put("layout/act_ba_jie_cloud_mng_0", R.layout.act_ba_jie_cloud_mng);
      sKeys.put("layout/act_ba_jie_manager_0", R.layout.act_ba_jie_manager);
      sKeys.put("layout/act_ba_jie_rule_0", R.layout.act_ba_jie_rule);
      sKeys.put("layout/act_ba_jie_task_app_0", R.layout.act_ba_jie_task_app);
      sKeys.put("layout/act_ba_jie_task_manager_0", R.layout.act_ba_jie_task_manager);
      sKeys.put("layout/act_ba_jie_task_rule_0", R.layout.act_ba_jie_task_rule);
      sKeys.put("layout/act_ba_jie_we_chat_h_bao_rule_0", R.layout.act_ba_jie_we_chat_h_bao_rule);
      sKeys.put("layout/act_ba_jie_we_chat_login_rule_0", R.layout.act_ba_jie_we_chat_login_rule);
      sKeys.put("layout/act_block_hosts_add_0", R.layout.act_block_hosts_add);
      sKeys.put("layout/act_block_view_manager_0", R.layout.act_block_view_manager);
      sKeys.put("layout/act_block_view_rule_0", R.layout.act_block_view_rule);
      sKeys.put("layout/act_check_permission_0", R.layout.act_check_permission);
      sKeys.put("layout/act_clear_notification_0", R.layout.act_clear_notification);
      sKeys.put("layout/act_community_0", R.layout.act_community);
      sKeys.put("layout/act_coordinate_0", R.layout.act_coordinate);
      sKeys.put("layout/act_dir_manager_0", R.layout.act_dir_manager);
      sKeys.put("layout/act_dir_rule_0", R.layout.act_dir_rule);
      // Worked example: getLayoutId("layout/act_home_0") returns R.layout.act_home.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that id into 23, and createBindingGroupOne then accepts
      // the same tag string.
      sKeys.put("layout/act_home_0", R.layout.act_home);
      sKeys.put("layout/act_hosts_add_0", R.layout.act_hosts_add);
      sKeys.put("layout/act_hosts_manager_0", R.layout.act_hosts_manager);
      sKeys.put("layout/act_hosts_whitelist_0", R.layout.act_hosts_whitelist);
      sKeys.put("layout/act_ifw_rule_0", R.layout.act_ifw_rule);
      sKeys.put("layout/act_ign_edit_0", R.layout.act_ign_edit);
      sKeys.put("layout/act_ign_mngr_0", R.layout.act_ign_mngr);
      sKeys.put("layout/act_local_host_rules_0", R.layout.act_local_host_rules);
      sKeys.put("layout/act_local_hosts_list_0", R.layout.act_local_hosts_list);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_my_0", R.layout.act_my);
      sKeys.put("layout/act_replace_manager_0", R.layout.act_replace_manager);
      sKeys.put("layout/act_replace_rule_0", R.layout.act_replace_rule);
      sKeys.put("layout/act_search_block_hosts_0", R.layout.act_search_block_hosts);
      sKeys.put("layout/act_search_hosts_0", R.layout.act_search_hosts);
      sKeys.put("layout/act_sequence_edit_0", R.layout.act_sequence_edit);
      sKeys.put("layout/act_sha_proxy_0", R.layout.act_sha_proxy);
      sKeys.put("layout/act_subscribe_0", R.layout.act_subscribe);
      sKeys.put("layout/act_tasks_0", R.layout.act_tasks);
      sKeys.put("layout/act_urls_manager_0", R.layout.act_urls_manager);
      sKeys.put("layout/act_urls_rule_0", R.layout.act_urls_rule);
      sKeys.put("layout/act_user_info_0", R.layout.act_user_info);
      sKeys.put("layout/act_vxp_launch_mode_0", R.layout.act_vxp_launch_mode);
      sKeys.put("layout/act_web_server_0", R.layout.act_web_server);
      sKeys.put("layout/act_whitelist_hosts_add_0", R.layout.act_whitelist_hosts_add);
      sKeys.put("layout/act_wu_kong_0", R.layout.act_wu_kong);
      sKeys.put("layout/act_wu_kong_app_0", R.layout.act_wu_kong_app);
      sKeys.put("layout/act_wu_kong_cloud_0", R.layout.act_wu_kong_cloud);
      sKeys.put("layout/act_wu_kong_custom_hook_edit_0", R.layout.act_wu_kong_custom_hook_edit);
      sKeys.put("layout/act_wu_kong_custom_hooks_0", R.layout.act_wu_kong_custom_hooks);
      sKeys.put("layout/act_wu_kong_dialog_hook_edit_0", R.layout.act_wu_kong_dialog_hook_edit);
      sKeys.put("layout/act_wu_kong_hide_view_list_0", R.layout.act_wu_kong_hide_view_list);
      sKeys.put("layout/act_wu_kong_hide_views_edit_0", R.layout.act_wu_kong_hide_views_edit);
      sKeys.put("layout/act_wu_kong_manager_0", R.layout.act_wu_kong_manager);
      sKeys.put("layout/act_wu_kong_rule_0", R.layout.act_wu_kong_rule);
      sKeys.put("layout/app_guide_item_view_0", R.layout.app_guide_item_view);
      sKeys.put("layout/frg_ign_edit_0", R.layout.frg_ign_edit);
      sKeys.put("layout/frg_simple_edit_0", R.layout.frg_simple_edit);
      sKeys.put("layout/rv_iv_act_name_0", R.layout.rv_iv_act_name);
      sKeys.put("layout/rv_iv_ad_app_0", R.layout.rv_iv_ad_app);
      sKeys.put("layout/rv_iv_app_0", R.layout.rv_iv_app);
      sKeys.put("layout/rv_iv_app_cmp_0", R.layout.rv_iv_app_cmp);
      sKeys.put("layout/rv_iv_ba_jie_cloud_rules_0", R.layout.rv_iv_ba_jie_cloud_rules);
      sKeys.put("layout/rv_iv_ba_jie_rules_0", R.layout.rv_iv_ba_jie_rules);
      sKeys.put("layout/rv_iv_ba_jie_steps_0", R.layout.rv_iv_ba_jie_steps);
      sKeys.put("layout/rv_iv_ba_jie_task_app_0", R.layout.rv_iv_ba_jie_task_app);
      sKeys.put("layout/rv_iv_ba_jie_task_rules_0", R.layout.rv_iv_ba_jie_task_rules);
      sKeys.put("layout/rv_iv_block_view_rules_0", R.layout.rv_iv_block_view_rules);
      sKeys.put("layout/rv_iv_custom_hook_view_0", R.layout.rv_iv_custom_hook_view);
      sKeys.put("layout/rv_iv_device_info_0", R.layout.rv_iv_device_info);
      sKeys.put("layout/rv_iv_dialog_hook_0", R.layout.rv_iv_dialog_hook);
      sKeys.put("layout/rv_iv_expr_app_0", R.layout.rv_iv_expr_app);
      sKeys.put("layout/rv_iv_hide_view_0", R.layout.rv_iv_hide_view);
      sKeys.put("layout/rv_iv_ifw_app_0", R.layout.rv_iv_ifw_app);
      sKeys.put("layout/rv_iv_local_app_0", R.layout.rv_iv_local_app);
      sKeys.put("layout/rv_iv_local_host_domain_0", R.layout.rv_iv_local_host_domain);
      sKeys.put("layout/rv_iv_local_host_rules_0", R.layout.rv_iv_local_host_rules);
      sKeys.put("layout/rv_iv_recommend_app_0", R.layout.rv_iv_recommend_app);
      sKeys.put("layout/rv_iv_replace_rules_0", R.layout.rv_iv_replace_rules);
      sKeys.put("layout/rv_iv_rule_title_0", R.layout.rv_iv_rule_title);
      sKeys.put("layout/rv_iv_select_app_0", R.layout.rv_iv_select_app);
      sKeys.put("layout/rv_iv_statistic_0", R.layout.rv_iv_statistic);
      sKeys.put("layout/rv_iv_subscribe_app_0", R.layout.rv_iv_subscribe_app);
      sKeys.put("layout/rv_iv_subscribe_info_0", R.layout.rv_iv_subscribe_info);
      sKeys.put("layout/rv_iv_url_rules_0", R.layout.rv_iv_url_rules);
      sKeys.put("layout/rv_iv_url_rules_cloud_0", R.layout.rv_iv_url_rules_cloud);
      sKeys.put("layout/rv_iv_white_rules_0", R.layout.rv_iv_white_rules);
      sKeys.put("layout/rv_iv_wu_kong_ad_app_0", R.layout.rv_iv_wu_kong_ad_app);
      sKeys.put("layout/rv_iv_wu_kong_cloud_rules_0", R.layout.rv_iv_wu_kong_cloud_rules);
      sKeys.put("layout/rv_iv_wu_kong_rules_0", R.layout.rv_iv_wu_kong_rules);
      sKeys.put("layout/rv_iv_wu_kong_share_app_0", R.layout.rv_iv_wu_kong_share_app);
      // The last entry matches local number 94, so the two tables hold the same 94 layouts in the
      // same order.
      sKeys.put("layout/rv_vm_community_0", R.layout.rv_vm_community);
    }
  }
}
