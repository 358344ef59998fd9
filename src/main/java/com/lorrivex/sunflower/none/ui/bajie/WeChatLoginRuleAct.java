package com.lorrivex.sunflower.none.ui.bajie;

/** The editor of a BaJie expression rule: the rule editor, given "app" and "rule". */
public class WeChatLoginRuleAct extends BaJieRuleAct {
}
