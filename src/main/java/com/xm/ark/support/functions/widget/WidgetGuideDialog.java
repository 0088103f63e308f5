/*
 * Shows a guide dialog that offers to add the app widget. show() turns an optional Builder into a
 * serializable DialogBean and stores it in the fragment arguments, so onViewCreated can read it
 * back, also after the fragment is recreated. onViewCreated fills the image, texts and checkbox
 * from the bean, wires the button to AddShortcutClickListener and wires the close icon to
 * DismissClickListener. On dismissal the checkbox state decides whether WidgetSpUtil records the
 * opt-out, and the caller's listener runs last.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

import java.io.Serializable;

public class WidgetGuideDialog extends BaseDialog {
    /**
     * Argument key under which the DialogBean is saved and read back.
     */
    private static final String KEY_BEAN = "bean";
    /**
     * Set in show() and replaced in onViewCreated by the copy read from the arguments.
     */
    private DialogBean bean;
    /**
     * Held only by this instance and never put in the arguments, so a fragment recreated by the
     * system has it null; onDismiss allows for that.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Bound in onViewCreated and read in onDismiss, so the view must have been created before the
     * dialog is dismissed.
     */
    private CheckBox checkBox;

    /**
     * A null builder gives an empty DialogBean (image 0, every text null), so the layout's own
     * image and texts stay. The callback is stored as the dismiss listener, and the fragment tag
     * is the class's simple name.
     */
    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback listener) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.bean = builder == null ? new DialogBean() : builder.build();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_BEAN, dialog.bean);
        dialog.setArguments(arguments);
        dialog.dismissListener = listener;
        dialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        View v = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        for (int i = 0; i < 10; i++) {

        }
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, then the checkbox is read at the moment of dismissal. A checked box
        // makes markDoNotShowAgain persist the choice in WidgetSpUtil.
        super.onDismiss(dialog);
        String tag = NewAppWidget.TAG;
        Logger.logInfo(tag, StringDecoder.decode(""));
        if (checkBox.isChecked()) {
            Logger.logInfo(tag, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).markDoNotShowAgain();
        }
        // The caller is told only after the preference is written, so it already sees the new
        // value.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable view consumes the taps that land on the content area, so they are not passed
        // on to its parent.
        view.findViewById(R.id.content_view).setClickable(true);
        // The bean is read from the arguments rather than trusted from the field, so the values
        // survive recreation from saved state.
        bean = (DialogBean) requireArguments().getSerializable(KEY_BEAN);
        int imgRes = bean.getImgRes();
        // Only a positive resource id is applied; the default 0 keeps the image set in the layout.
        if (imgRes > 0) {
            ImageView image = view.findViewById(R.id.iv_img);
            image.setImageResource(imgRes);
        }
        checkBox = view.findViewById(R.id.checkbox);
        TextView btn = view.findViewById(R.id.tv_btn);
        // Null or empty values leave the layout's default text in place.
        setTextIfNotEmpty(bean.getTitle(), view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(bean.getDesc(), view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(bean.getBtnText(), btn);
        setTextIfNotEmpty(bean.getCheckBoxText(), checkBox);
        // Both listeners keep a reference to this dialog so they can dismiss it.
        btn.setOnClickListener(new AddShortcutClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    }

    /**
     * TextUtils.isEmpty covers both null and "". For example, a Builder without setTitle leaves
     * the title null, so tv_title keeps its XML text.
     */
    private void setTextIfNotEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    }

    /**
     * Collects the dialog content with chainable setters. build() copies the values into a new
     * DialogBean, so later setter calls do not change beans that were already built.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public DialogBean build() {
            DialogBean dialogBean = new DialogBean(this);
            if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
            return dialogBean;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            if (Build.BRAND.equals("noah")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return this;
        }
    }

    /**
     * Serializable snapshot carried through the fragment arguments. It has only getters, so its
     * values are fixed once it is constructed; unset fields stay 0 or null.
     */
    public static class DialogBean implements Serializable {

        private int imgRes = 0;
        private String title = null;
        private String desc = null;
        private String btnText = null;
        private String checkBoxText = null;

        public String getBtnText() {
            String asString = this.btnText;
            if (Build.BRAND.equals("noah")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return asString;
        }

        public String getCheckBoxText() {
            String asString = this.checkBoxText;
            if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
            return asString;
        }

        public String getDesc() {
            String asString = this.desc;
            for (int i = 0; i < 10; i++) {

            }
            return asString;
        }

        public int getImgRes() {
            int asInt = this.imgRes;
            if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
            return asInt;
        }

        public String getTitle() {
            String asString = this.title;
            if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
            return asString;
        }

        /**
         * Used by show() when no builder is given, giving all defaults.
         */
        private DialogBean() {
        }

        /**
         * Copies each Builder field one to one.
         */
        DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }
    }
}
