/*
 * Applies print and upload outcomes to PrintLabelActivity on the thread whose looper this Handler
 * was created on. LabelPrintThread sends 6 or 7, and SaleUploadCallback sends 4 or 2 after the
 * upload. Messages that arrive after the activity is gone or finishing are dropped. Every handled
 * message first resets the print button's label.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.api.ApiRequests;
import com.melrivex.ysy.util.JsonUtil;
import com.melrivex.ysy.util.ToastUtil;

//消息处理器
class PrintHandler extends Handler {
    final LabelPrinter printer;

    PrintHandler(LabelPrinter printer) {
        this.printer = printer;
    }

    @Override
    public void handleMessage(Message msg) {
        // The activity is fetched for each message, so a closed screen is never updated.
        PrintLabelActivity activity = printer.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Button confirmButton = activity.printButton;
        confirmButton.setText(R.string.bluetooth_print);
        switch (msg.what) {
            case 6:
                //蓝牙发送失败
                confirmButton.setEnabled(false);
                activity.deviceNameView.setText(R.string.bluetooth_connection_status_no_device);
                activity.deviceStateView.setText("");
                ToastUtil.showToast(R.string.bluetooth_send_error);
                break;
            case 4:
                //上传成功
                confirmButton.setEnabled(true);
                break;
            case 2:
                //上传失败
                confirmButton.setEnabled(true);
                ToastUtil.showToast(R.string.bluetooth_print_error);
                break;
            case 5:
                confirmButton.setEnabled(true);
                ToastUtil.showToast(R.string.print_label_brand_error);
                break;
            case 7:
                // The print button is not re-enabled here. That waits for message 4 or 2 from the
                // upload callback.
                activity.searchButton.setEnabled(true);
                //打印完成后上传销售记录
                ApiRequests.postObject(JsonUtil.toJsonObject(msg.obj), "aptsSalePrintWeb",
                        "Post", new SaleUploadCallback(this));
                break;
        }
    }
}
