/*
 * Turns the reports_dialog layout into a typed holder of its views. inflate builds the view tree
 * and passes the root to bind, which looks up fifteen views by id: two buttons, four check boxes,
 * two guidelines and seven UniboxAgencyBold views. bind either returns a holder with all fifteen
 * or throws, so a caller never gets a partly filled binding. Every field is final and set once in
 * the private constructor, which only bind calls. Callers reach the dialog's controls through the
 * public fields and hand getRoot to whatever shows the view.
 */
package com.teltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltenor.R;
import com.teltenor.custom.UniboxAgencyBold;

public final class ReportsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox chSound;

  @NonNull
  public final CheckBox chSubtitle;

  @NonNull
  public final CheckBox chVideo;

  @NonNull
  public final CheckBox chlabel;

  @NonNull
  public final UniboxAgencyBold comKuzaTvCustomKuzaTextDefault19;

  @NonNull
  public final UniboxAgencyBold comKuzaTvCustomKuzaTextDefault21;

  @NonNull
  public final UniboxAgencyBold comKuzaTvCustomKuzaTextDefault27;

  @NonNull
  public final UniboxAgencyBold comKuzaTvCustomKuzaTextDefault28;

  /**
   * Guidelines are looked up like the other views, so removing either one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline59;

  @NonNull
  public final Guideline guideline67;

  @NonNull
  public final UniboxAgencyBold lblCheck;

  @NonNull
  public final UniboxAgencyBold lblResponse;

  @NonNull
  public final UniboxAgencyBold lblWhatHappening;

  /**
   * Private, so bind is the only way to build a binding, and every reference stored here has
   * already passed its null check.
   */
  private ReportsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSend, @NonNull CheckBox chSound, @NonNull CheckBox chSubtitle,
      @NonNull CheckBox chVideo, @NonNull CheckBox chlabel,
      @NonNull UniboxAgencyBold comKuzaTvCustomKuzaTextDefault19,
      @NonNull UniboxAgencyBold comKuzaTvCustomKuzaTextDefault21,
      @NonNull UniboxAgencyBold comKuzaTvCustomKuzaTextDefault27,
      @NonNull UniboxAgencyBold comKuzaTvCustomKuzaTextDefault28, @NonNull Guideline guideline59,
      @NonNull Guideline guideline67, @NonNull UniboxAgencyBold lblCheck,
      @NonNull UniboxAgencyBold lblResponse, @NonNull UniboxAgencyBold lblWhatHappening) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.chSound = chSound;
    this.chSubtitle = chSubtitle;
    this.chVideo = chVideo;
    this.chlabel = chlabel;
    this.comKuzaTvCustomKuzaTextDefault19 = comKuzaTvCustomKuzaTextDefault19;
    this.comKuzaTvCustomKuzaTextDefault21 = comKuzaTvCustomKuzaTextDefault21;
    this.comKuzaTvCustomKuzaTextDefault27 = comKuzaTvCustomKuzaTextDefault27;
    this.comKuzaTvCustomKuzaTextDefault28 = comKuzaTvCustomKuzaTextDefault28;
    this.guideline59 = guideline59;
    this.guideline67 = guideline67;
    this.lblCheck = lblCheck;
    this.lblResponse = lblResponse;
    this.lblWhatHappening = lblWhatHappening;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received. When the binding comes from inflate, that is the
    // layout's own top view, never the parent.
    return rootView;
  }

  @NonNull
  public static ReportsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent only supplies layout params here, and inflating
    // with true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.reports_dialog, parent, false);
    if (attachToParent) {
      // Attached after inflation, so the root keeps the params computed from parent.
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportsDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if btnClose and
    // btnSend exist but chSound does not, the block exits with id equal to R.id.chSound, and no
    // later view is searched.
    missingId: {
      id = R.id.btnClose;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree passes. A view of another class with this id fails at the assignment with
      // ClassCastException.
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chSound;
      CheckBox chSound = rootView.findViewById(id);
      if (chSound == null) {
        break missingId;
      }

      id = R.id.chSubtitle;
      CheckBox chSubtitle = rootView.findViewById(id);
      if (chSubtitle == null) {
        break missingId;
      }

      id = R.id.chVideo;
      CheckBox chVideo = rootView.findViewById(id);
      if (chVideo == null) {
        break missingId;
      }

      id = R.id.chlabel;
      CheckBox chlabel = rootView.findViewById(id);
      if (chlabel == null) {
        break missingId;
      }

      id = R.id.com_kuza_tv_custom_KuzaTextDefault19;
      UniboxAgencyBold comKuzaTvCustomKuzaTextDefault19 = rootView.findViewById(id);
      if (comKuzaTvCustomKuzaTextDefault19 == null) {
        break missingId;
      }

      id = R.id.com_kuza_tv_custom_KuzaTextDefault21;
      UniboxAgencyBold comKuzaTvCustomKuzaTextDefault21 = rootView.findViewById(id);
      if (comKuzaTvCustomKuzaTextDefault21 == null) {
        break missingId;
      }

      id = R.id.com_kuza_tv_custom_KuzaTextDefault27;
      UniboxAgencyBold comKuzaTvCustomKuzaTextDefault27 = rootView.findViewById(id);
      if (comKuzaTvCustomKuzaTextDefault27 == null) {
        break missingId;
      }

      id = R.id.com_kuza_tv_custom_KuzaTextDefault28;
      UniboxAgencyBold comKuzaTvCustomKuzaTextDefault28 = rootView.findViewById(id);
      if (comKuzaTvCustomKuzaTextDefault28 == null) {
        break missingId;
      }

      id = R.id.guideline59;
      Guideline guideline59 = rootView.findViewById(id);
      if (guideline59 == null) {
        break missingId;
      }

      id = R.id.guideline67;
      Guideline guideline67 = rootView.findViewById(id);
      if (guideline67 == null) {
        break missingId;
      }

      id = R.id.lblCheck;
      UniboxAgencyBold lblCheck = rootView.findViewById(id);
      if (lblCheck == null) {
        break missingId;
      }

      id = R.id.lblResponse;
      UniboxAgencyBold lblResponse = rootView.findViewById(id);
      if (lblResponse == null) {
        break missingId;
      }

      id = R.id.lblWhatHappening;
      UniboxAgencyBold lblWhatHappening = rootView.findViewById(id);
      if (lblWhatHappening == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ReportsDialogBinding((ConstraintLayout) rootView, btnClose, btnSend, chSound,
          chSubtitle, chVideo, chlabel, comKuzaTvCustomKuzaTextDefault19,
          comKuzaTvCustomKuzaTextDefault21, comKuzaTvCustomKuzaTextDefault27,
          comKuzaTvCustomKuzaTextDefault28, guideline59, guideline67, lblCheck, lblResponse,
          lblWhatHappening);
    }
    // The message carries the full resource name of the absent view, such as
    // com.teltenor:id/btnClose, so it can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception escapes to the caller of bind or inflate, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
