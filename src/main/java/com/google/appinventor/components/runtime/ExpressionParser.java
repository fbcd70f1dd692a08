/*
 * Evaluates an arithmetic string by recursive descent: parseSum handles + and -, parseProduct
 * handles * and /, and parseUnary handles signs, parentheses, numbers, named functions and ^. They
 * share the cursor fields ch and index, which only advance and consume move, and the cursor is
 * never reset, so each parser evaluates once. Trigonometric functions take and return degrees, and
 * bad input throws YailRuntimeError.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.errors.YailRuntimeError;

/**
 * 算式处理类。
 */
public final class ExpressionParser {
  /**
   * ch holds the current character, or -1 past the end. index is its position.
   */
  int ch;
  int index;
  final String expression;

  /**
   * 构造一个 ExpressionParser 类，参数为输入算式。
   * @param expression the input expression.
   */
  public ExpressionParser(String expression) {
    this.expression = expression;
    // Starts before the first character, so the first advance in evaluate lands on index 0.
    index = -1;
  }

  /**
   * 返回算式的数值解。
   * @return the numerical result of the expression.
   */
  public double evaluate() {
    advance();
    double x = parseSum();
    // Anything left after the top-level sum is an error, e.g. the ')' in "2)". Trailing spaces
    // were already skipped by consume.
    if (index < expression.length()) {
      throw new YailRuntimeError("未知字符: " + (char) ch, "参数错误");
    }
    return x;
  }

  double parseSum() {
    double x = parseProduct();
    // Loops so that chains group left to right: "8-3-2" is (8-3)-2 = 3.
    for (; ; ) {
      if (consume('+')) {
        x += parseProduct(); // addition
      } else if (consume('-')) {
        x -= parseProduct(); // subtraction
      } else {
        return x;
      }
    }
  }

  void advance() {
    ch = (++index < expression.length()) ? expression.charAt(index) : -1;
  }

  boolean consume(int expected) {
    // Spaces are skipped only here, before a token is matched.
    while (ch == ' ') {
      advance();
    }
    if (ch == expected) {
      advance();
      return true;
    }
    return false;
  }

  double parseUnary() {
    double x;
    if (consume('+')) {
      return parseUnary(); // unary plus
    } else if (consume('-')) {
      return -parseUnary(); // unary minus
    }
    int startPos = index;
    if (consume('(')) { // parentheses
      x = parseSum();
      consume(')');
    } else if ((ch >= '0' && ch <= '9') || ch == '.') { // numbers
      while ((ch >= '0' && ch <= '9') || ch == '.') {
        advance();
      }
      x = Double.parseDouble(expression.substring(startPos, index));
    } else if (ch >= 'a' && ch <= 'z') {
      while (ch >= 'a' && ch <= 'z') {
        advance();
      }
      String func = expression.substring(startPos, index);
      x = parseUnary();
      if (func.equals("abs")) {
        x = Math.abs(x);
      } else if (func.equals("sqrt")) {
        x = Math.sqrt(x);
      } else if (func.equals("sin")) {
        x = Math.sin(Math.toRadians(x));
      } else if (func.equals("cos")) {
        x = Math.cos(Math.toRadians(x));
      } else if (func.equals("tan")) {
        x = Math.tan(Math.toRadians(x));
      } else if (func.equals("asin")) {
        x = Math.toDegrees(Math.asin(x));
      } else if (func.equals("acos")) {
        x = Math.toDegrees(Math.acos(x));
      } else if (func.equals("atan")) {
        x = Math.toDegrees(Math.atan(x));
      } else {
        throw new YailRuntimeError("未知函数: " + func, "参数错误");
      }
    } else {
      throw new YailRuntimeError("未知字符: " + (char) ch, "参数错误");
    }
    // The exponent comes from parseUnary, which handles ^ itself, so powers group right to left
    // and bind tighter than a sign: "2^3^2" is 512 and "-2^2" is -4.
    if (consume('^')) {
      x = Math.pow(x, parseUnary()); // exponentiation
    }
    return x;
  }

  double parseProduct() {
    double x = parseUnary();
    for (; ; ) {
      if (consume('*')) {
        x *= parseUnary(); // multiplication
      } else if (consume('/')) {
        x /= parseUnary(); // division
      } else {
        return x;
      }
    }
  }
}
