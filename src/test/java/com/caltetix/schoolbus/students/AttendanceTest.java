package com.caltetix.schoolbus.students;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.caltetix.schoolbus.activities.studentinfo.StudentInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: the attendance tab of trip 101. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends StudentScreensDriver {

    @Test
    public void attendanceTabListsTheStudentsAndOpensOne() {
        ListView list = openAttendance(openTrip(), 2);
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("ROW " + i + " " + texts(list.getChildAt(i)));
        clickRow(list, rowOf(list, "Omar Hassan"));
        StudentInfoActivity info = nextUntil(StudentInfoActivity.class, 10000);
        android.widget.ListView lv = info.findViewById(com.caltetix.schoolbus.R.id.lv_followers);
        waitUntil(10000, () -> lv.getAdapter() != null);
        idle();
        System.out.println("LV h=" + lv.getHeight() + " children=" + lv.getChildCount() + " count=" + lv.getAdapter().getCount() + " screen " + info.getResources().getConfiguration());
        System.out.println("INFO " + texts(info.getWindow().getDecorView()));
    }
}
