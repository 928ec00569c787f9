/*
 * Robolectric test of the invoice records screen, reached from the personal tab through the
 * invoice titles screen. It checks the issued invoice's fields under its title-type header. It
 * then checks that 查看详情 opens a reader that shows a file in the cache directory, named after the
 * invoice number, whose bytes begin with the PDF header.
 */
package com.parking.carsystem.parkingchargesystem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InvoiceRecordTest {
    @Before
    public void setUp() {
        StandIn.fresh();
    }

    /**
     * Returns the text of the TextView with the given id inside view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Issued invoices under their title type; 查看详情 downloads the PDF and opens it in the reader. */
    @Test
    public void recordsAndPdf() throws Exception {
        Activity main = StandIn.signIn();
        main.findViewById(R.id.bottom_commity).performClick();
        // Row 2 of the user function list opens the invoice titles screen, and from there
        // invoice_record opens the records.
        StandIn.row(main.findViewById(R.id.user_function), 2).performClick();
        Activity titles = StandIn.next(main);
        titles.findViewById(R.id.invoice_record).performClick();
        Activity records = StandIn.next(titles);
        RecyclerView list = records.findViewById(R.id.invoice_record);
        // There are two items: a 单位 header at position 0 and the issued invoice at position 1.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("单位", text(StandIn.row(list, 0), R.id.company_title));
        View invoice = StandIn.row(list, 1);
        assertEquals("上海示例科技有限公司", text(invoice, R.id.invoice_title));
        assertEquals("24000001", text(invoice, R.id.invoice_number));
        assertEquals("2024-05-02 09:00:00", text(invoice, R.id.invoice_time));

        invoice.findViewById(R.id.detail_look).performClick();
        Activity reader = StandIn.next(records);
        // The expected file is 24000001.pdf in the reader's cache directory. The test waits until
        // the container's text includes its path, and only then reads the file.
        File pdf = new File(reader.getCacheDir(), "24000001.pdf");
        View shown = reader.findViewById(R.id.tbs_reader_container);
        StandIn.waitFor(() -> StandIn.texts(shown).contains(pdf.getPath()));
        // The bytes are decoded as ISO-8859-1, which maps each byte to one character, so the first
        // four characters must be %PDF.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
