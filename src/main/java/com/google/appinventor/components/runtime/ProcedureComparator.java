/*
 * Comparator that delegates ordering to an App Inventor procedure called with both objects and
 * turns its numeric result into the int a sort expects.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.math.IntNum;

import java.util.Comparator;

/**
 * 比较处理程序，封装 App Inventor 比较函数。
 */
public final class ProcedureComparator implements Comparator {
  final YailProcedure procedure;  // 比较处理程序
  public ProcedureComparator(YailProcedure procedure) { // 构造函数
    this.procedure = procedure;  // 初始化处理程序
  }

  /**
   * 比较两个对象大小（核心方法）
   */
  @Override
  public int compare(Object object1, Object object2) {
    final Object result = procedure.call(object1, object2);
    if (result instanceof IntNum) {
      // IntNum is checked first and read through its ival field; other Numbers are truncated by
      // intValue, so a result of 0.5 counts as equal.
      return ((IntNum) result).ival;  // 取int值
    } else if (result instanceof Number) {
      // 处理其他数字类型
      return ((Number)result).intValue();  // 转换为int值
    }
    // A non-numeric result, including null, aborts the comparison and with it the sort.
    throw new RuntimeException("比较函数需要返回整数");  // 类型错误
  }
}
