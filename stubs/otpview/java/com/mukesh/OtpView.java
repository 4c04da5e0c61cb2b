// Stand-in for com.mukesh.OtpView (mukeshsolanki android-otpview-pinview, formerly on JitPack),
// written from the app's calls in OtpVerifyActivity, VerifyOtpFragment, ForgotPasswordActivity and
// their bindings.
package com.mukesh;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line, digits-only edit text for a one-time code, centred with spaced-out digits. The code
 * is read with getText() and set with setText(); a length limit, if wanted, comes from the
 * layout's android:maxLength.
 */
public class OtpView extends AppCompatEditText {

    public OtpView(@NonNull Context context) {
        super(context);
        init();
    }

    public OtpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
    }
}
