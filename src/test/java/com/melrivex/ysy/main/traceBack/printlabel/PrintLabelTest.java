/*
 * Follows one sale through PrintLabelActivity, from the location-permission request and printer
 * pick to a printed label. It then checks the SalePrint row the print logs, the track code it
 * issued, and the TSPL bytes the printer received. A reader thread plays the printer's end of the
 * RFCOMM socket and collects bytes until the final PRINT command. The test unpacks the BITMAP data
 * into pixels and decodes the QR code with ZXing, expecting the trace query URL followed by the
 * issued code.
 */
package com.melrivex.ysy.main.traceBack.printlabel;

import android.Manifest;
import android.bluetooth.*;
import android.content.Intent;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melrivex.ysy.*;
import com.melrivex.ysy.main.traceBack.circulationControl.CirculationHistoryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import java.io.*;
import java.util.*;

import static com.melrivex.ysy.main.traceBack.companyInfo.TraceBackSupport.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintLabelTest {

    @Test
    public void printsTheWeighedLabelOfASaleOnABluetoothPrinter() throws Exception {
        login();
        openList(CirculationHistoryActivity.class); // keeps the sale locally
        String seller = "苏州太湖水产养殖有限公司";
        // The extras name the sale, its fish code and the company, with one name given as both
        // producer and seller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintLabelActivity.class)
                .putExtra("circulationKeyId", "S320506002001").putExtra("circulationFishCode", "020101")
                .putExtra("CompanyID", COMPANY).putExtra("ProductCompanyName", seller).putExtra("SaleCompanyName", seller);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        PrintLabelActivity a = open(PrintLabelActivity.class, intent);

        // finding printers needs the location permission too
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Robolectric does not deliver the answer itself, so the grant is applied and then
        // forwarded by hand. The zero-filled int array reads as PERMISSION_GRANTED for every
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();

        // A bonded device is announced through an ACTION_FOUND broadcast, as discovery would
        // report it, and then the first row of the device list is tapped.
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(printer).setName("GP3120TL");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        idle();
        ((ListView) a.findViewById(R.id.bondDevices)).performItemClick(null, 0, 0);
        // The print button becomes enabled only once the connection is up.
        Backend.await("connected", () -> a.findViewById(R.id.print_label_btn).isEnabled());

        // the printer's side of the SPP link
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        // The stream is read in a thread because the print click writes to it while the test waits
        // for the server.
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            try {
                String tail = "";
                // The loop stops at the end of the stream or once the last 11 characters equal
                // "PRINT 1,1\r\n". That string is exactly 11 characters long.
                for (int b; !tail.equals("PRINT 1,1\r\n") && (b = sink.read()) >= 0; ) {
                    job.write(b);
                    // The tail keeps at most the last 11 characters. At length 10 the whole string
                    // is kept with the new char appended, and at 11 the new char is appended and
                    // the oldest one dropped.
                    tail = (tail + (char) b).substring(tail.length() < 11 ? 0 : 1);
                }
            } catch (IOException e) {
                // A Runnable cannot throw checked exceptions, so a read failure is rethrown
                // unchecked.
                throw new UncheckedIOException(e);
            }
        });
        reader.start();
        click(a, R.id.print_label_btn);
        // The print is finished when its SalePrint row exists and the button is enabled again.
        Backend.await("print logged", () -> row("SalePrint", "TankID", "T320506002002") != null
                && a.findViewById(R.id.print_label_btn).isEnabled());
        // The join is bounded so that a job without a final PRINT cannot hang the test.
        reader.join(10000);

        JsonObject logged = row("SalePrint", "TankID", "T320506002002");
        // The Other column holds the issued track code, and its TrackCode row must map back to the
        // sale's fish code.
        String code = str(logged, "Other");
        assertEquals("020101", str(row("TrackCode", "TrackCode", code), "GeneralCode"));
        assertEquals("0701", str(logged, "UnitID"));
        byte[] bytes = job.toByteArray();
        // ISO-8859-1 maps each byte to one char, so string offsets equal offsets into bytes.
        String tspl = new String(bytes, ISO_8859_1);
        assertTrue(tspl.startsWith("SIZE 67 mm,60 mm\r\nGAP 3 mm,0\r\n"));
        // The BITMAP header declares 68 bytes per row and 480 rows, so exactly 68 × 480 data bytes
        // must come before PRINT.
        String head = "BITMAP 0, 0, 68, 480, 0,";
        int start = tspl.indexOf(head) + head.length();
        assertEquals("\r\nPRINT 1,1\r\n", tspl.substring(start + 68 * 480));
        // the QR code on the label: the trace query address of the issued code
        int[] dots = new int[536 * 480];
        for (int i = 0; i < dots.length; i++) {
            // The byte for pixel i sits at start + row × 68 + column / 8, with the most
            // significant bit first. For example, i = 537 is row 1, column 1, which gives byte
            // start + 68 and bit 6. A 0 bit becomes black.
            int bit = (bytes[start + i / 536 * 68 + i % 536 / 8] >> (7 - i % 8)) & 1;
            dots[i] = bit == 0 ? 0xff000000 : 0xffffffff;
        }
        // Only the 200 × 200 area at (320, 100) is handed to the QR reader.
        LuminanceSource qr = new RGBLuminanceSource(536, 480, dots).crop(320, 100, 200, 200);
        assertEquals(ConfigProperties.getProperties().getProperty("TRACE_QUERY_URL") + code,
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(qr))).getText());
    }
}
