/*
 * Callback that LinkCardByPlayerFragment gives to LinkCardDialogService. When invoked, it sends
 * two back presses through the host activity's dispatcher rather than reloading anything, and
 * requireActivity throws if the fragment is detached by then.
 */
package com.torvovik.yoto.galnerix;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ReloadDevicesAction extends Lambda<Unit> implements Function0<Unit> {
    final LinkCardByPlayerFragment fragment;

     ReloadDevicesAction(LinkCardByPlayerFragment linkCardByPlayerFragment) {
         super(0);
         this.fragment = linkCardByPlayerFragment;
      }

        @Override
        public Unit invoke() {
            this.refresh();
            return Unit.INSTANCE;
        }
        public final void refresh() {

            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();

        }

    }
