/*
 * Orders YailList pairs by comparing the strings at index 0 with String.compareTo, so sorting puts
 * ("b", x) after ("a", y). Later elements are not compared.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.util.Comparator;

class FtpFileComparator implements Comparator {
    final FtpClient ftpClient;

    FtpFileComparator(FtpClient ftpClient) {
        this.ftpClient = ftpClient;
    }

    public int compare(Object o1, Object o2) {
        return this.compareByFirstString((YailList)o1, (YailList)o2);
    }

    public int compareByFirstString(YailList pair1, YailList pair2) {
        return pair1.getString(0).compareTo(pair2.getString(0));
    }
}
