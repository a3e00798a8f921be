/*
 * Shows a dialog, inflated through data binding, with a cancel button and a confirm button. Both
 * buttons dismiss it. Confirm then runs the given action, so that action starts with this dialog
 * already closed.
 */
package talvimex.sip.utils.verify;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.solreren.hidecall.databinding.DialogVerifyAgreementBinding;

import com.call.myyb.R;

public class VerifyAgreementDialog extends Dialog {

    public VerifyAgreementDialog(Context context, Runnable onConfirm) {
        super(context);
        DialogVerifyAgreementBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_verify_agreement, null, false);
        setContentView(binding.getRoot());
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnConfirm.setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
    }
}
