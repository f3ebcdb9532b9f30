/*
 * Static default for View.setPresenter(Object): it casts the argument to
 * PKContainContract.Presenter and forwards it.
 */
package com.valrotor.biz.battle.interfaces;

public final class PKContainContract$View$_CC {
  public static void $default$setPresenter(PKContainContract.View _this, Object presenter) {
    // Any other type fails here with ClassCastException.
    _this.setPresenter((PKContainContract.Presenter) presenter);
  }
}
