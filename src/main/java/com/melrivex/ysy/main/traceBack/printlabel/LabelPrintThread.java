/*
 * Draws one label on a background thread and sends it to the printer, then hands a sale record to
 * the UI handler. It draws text and a QR code onto a blank bitmap sized from printer.widthDots and
 * printer.heightDots, and encodes the bitmap to bytes. It writes the printer's command string, the
 * image bytes and a PRINT command to the shared static LabelPrinter.outputStream. If a write
 * fails, it sends message 6 and stops, so nothing is uploaded. Otherwise it builds a Tu_SaleEntity
 * and posts it as message 7, which PrintHandler uploads. The activity's fields are read here
 * without copying, so they must not change while a print is running.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;

import com.melrivex.ysy.ConfigProperties;
import com.melrivex.ysy.bean.Tu_SaleEntity;
import com.melrivex.ysy.bean.View_SaleEntity;
import com.melrivex.ysy.util.BitmapUtil;
import com.melrivex.ysy.util.DatabaseQueries;
import com.melrivex.ysy.util.DateUtil;
import com.melrivex.ysy.util.ParseUtils;
import com.melrivex.ysy.util.QrCodeUtils;
import com.melrivex.ysy.util.StringUtil;
import com.melrivex.ysy.util.UserSession;

import java.util.Date;

//蓝牙打印线程
class LabelPrintThread extends Thread {
    /**
     * Supplies the page size, the printer command header, the dao for lookups and the
     * messageHandler that receives results.
     */
    private final LabelPrinter printer;
    private final PrintLabelActivity activity;
    /**
     * The sale row being labelled. Its fields are read only when activity.circulation_saleID is
     * non-blank.
     */
    private final View_SaleEntity entity;
    private final String idNumber;
    private final String generalId;

    LabelPrintThread(LabelPrinter printer, PrintLabelActivity activity, View_SaleEntity entity,
                     String idNumber, String generalId) {
        this.printer = printer;
        this.activity = activity;
        this.entity = entity;
        this.idNumber = idNumber;
        this.generalId = generalId;
    }

    /**
     * Which fields are drawn depends on one test: a non-blank circulation_saleID with printBrand
     * false. In that case the label uses the sale entity. In every other case it uses the brand
     * chosen in the activity.
     */
    public void run() {
        final Bitmap bitmap = BitmapUtil.createBlankBitmap(printer.widthDots, printer.heightDots);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);

        paint.setTextSize(40);
        // For a sale, the brand name comes from the database by the entity's code name and is
        // drawn higher, at y=150. Otherwise the spinner text brandKey is drawn at y=210.
        if (!StringUtil.isBlankOrNull(activity.circulation_saleID) && !activity.printBrand) {
            String name = DatabaseQueries.queryBrandName(printer.dao, entity.getCodeName());
            canvas.drawText(name, 35, 150, paint);
        } else {
            canvas.drawText(activity.brandKey, 35, 210, paint);
        }

        paint.setTextSize(20);
        // Weight and unit price only appear on sale labels. Brand-only labels leave y=230 and
        // y=260 blank.
        if (!StringUtil.isBlankOrNull(activity.circulation_saleID) && !activity.printBrand) {
            canvas.drawText("重量: " + entity.getWeight() + entity.getWeightUnit(), 35, 230, paint);
            canvas.drawText("单价: " + entity.getPrice() + "元/kg", 35, 260, paint);
        }
        if (!StringUtil.isBlankOrNull(activity.circulation_saleID) && !activity.printBrand) {
            canvas.drawText("产品名称: " + entity.getCodeName(), 35, 290, paint);
        } else {
            canvas.drawText("产品名称: " + activity.brandName, 35, 290, paint);
        }
        canvas.drawText("身份证号: " + idNumber, 35, 320, paint);
        canvas.drawText("销售单位: " + activity.saleCompanyName, 35, 350, paint);
        canvas.drawText("生产单位: " + activity.productCompanyName, 35, 380, paint);
        // The sale time is the moment of printing, not any time stored on the entity.
        canvas.drawText("销售时间: " + DateUtil.dateFormat.format(new Date()), 35, 410, paint);
        // The QR content is the TRACE_QUERY_URL property with idNumber appended. It is drawn 180
        // by 180 at (330, 110), to the right of the text column that starts at x=35.
        String qrCodeText = ConfigProperties.getProperties().getProperty("TRACE_QUERY_URL") + idNumber;
        canvas.drawBitmap(QrCodeUtils.createQrCode(qrCodeText, 180, 180, null), 330, 110, paint);

        byte[] labelBytes = LabelBitmapEncoder.bitmapToBytes(bitmap);
        // The bitmap is recycled as soon as it is encoded, so it must not be drawn or read after
        // this line.
        bitmap.recycle();
        // When encoding gives null, nothing is written, yet the sale record below is still built
        // and sent.
        if (labelBytes != null) {
            try {
                // The write order matters. Command header first, then the image bytes, then "PRINT
                // 1,1", and flush pushes everything out before the upload starts.
                LabelPrinter.outputStream.write(printer.labelCommands.getBytes());
                LabelPrinter.outputStream.write(labelBytes);
                LabelPrinter.outputStream.write("PRINT 1,1\r\n".getBytes());
                LabelPrinter.outputStream.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
                //蓝牙发送失败
                printer.messageHandler.sendEmptyMessage(6);
                return;
            }
        }
        //组装销售记录，交给消息处理器上传
        Tu_SaleEntity request = new Tu_SaleEntity();
        request.setCompanyID(activity.companyId);
        request.setAddID(activity.accountCode);
        request.setOther(idNumber);
        request.setGeneralID(generalId);
        // Without a sale ID, the record carries only the session's company ID as PatientID. Price,
        // weight, unit, amount, catch time and tank are left unset.
        if (StringUtil.isBlankOrNull(activity.circulation_saleID)) {
            request.setPatientID(UserSession.getCompanyId());
        } else {
            request.setPatientID(entity.getPatientID());
            request.setPrice(ParseUtils.parseDouble(entity.getPrice()));
            request.setWeight(entity.getWeight());
            // The unit ID is looked up from the entity's weight-unit text, under key "07".
            request.setUnitID(DatabaseQueries.queryGeneralCodeByKey(printer.dao,
                    entity.getWeightUnit(), "07"));
            // Amount is price times weight, e.g. price "12.5" and weight "2" give "25.0". The
            // price here goes through ParseUtils.parseDouble, the same as the price field above.
            request.setAmount(String.valueOf(ParseUtils.parseDouble(entity.getPrice())
                    * ParseUtils.parseDouble(entity.getWeight())));
            request.setCatchDataTime(entity.getCatchDataTime());
            request.setTankID(entity.getTankID());
        }
        // Message 7 carries the request in obj. PrintHandler turns it into JSON and posts it.
        Message message = printer.messageHandler.obtainMessage(7);
        message.obj = request;
        printer.messageHandler.sendMessage(message);
    }
}
