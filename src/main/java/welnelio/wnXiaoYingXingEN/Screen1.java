package welnelio.wnXiaoYingXingEN;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

import gnu.expr.ModuleMethod;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's screen: a program editor for the robot, with file, share, help, Bluetooth upload and
 * serial monitor menus. Its procedures are numbered: {@link Screen1$frame} routes each selector to
 * a handler, a global-variable initializer or procedure, a designer property or a callback here.
 * $define creates the components, binds each handler as a ModuleMethod of the frame in the form
 * environment, and component events reach them through dispatchEvent and lookupHandler.
 */
public class Screen1 extends Form {
  private static final String RUNTIME_PACKAGE = "com.google.appinventor.components.runtime.";

  static final String EDITOR_PAGE = "http://localhost/editor.html";
  static final String CODE_PAGE = "http://localhost/code.html";
  static final String HELP_PAGE = "http://localhost/help/index.html";
  /** The help manual's chapters, in the order of their pages in HELP_CHAPTER_PAGES. */
  static final String HELP_CHAPTERS = "快速入门,编程器,文件与分享,蓝牙连接与上传,串口监视器,常见问题";
  static final String[] HELP_CHAPTER_PAGES = {"start", "editor", "files", "bluetooth", "monitor", "faq"};

  /** What the robot's serial console takes: stop the running program, run the one sent. */
  static final String STOP_COMMAND = "\u0003";
  static final String RUN_COMMAND = "\u0004";
  /** What the robot's console prints once the running program has stopped. */
  static final String PROMPT = ">>>";

  /** The app's settings; "server" holds the share and version server's base URL. */
  static final String SETTINGS = "settings";
  static final String SERVER_SETTING = "server";

  /** The screen the static procedures and designer properties work on. */
  static Screen1 screen;

  final Screen1$frame $frame = new Screen1$frame();
  private final Map<Symbol, Object> formEnvironment = new HashMap<Symbol, Object>();
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<Symbol, Object>();
  private final List<Object> formDoAfterCreation = new ArrayList<Object>();

  /** The global variables and procedures: name, selector, number of arguments. */
  private static final Object[][] GLOBALS = {
      {"g$当前文件", 29, 0}, {"g$程序目录", 31, 0}, {"g$扩展名", 32, 0}, {"g$分块大小", 33, 0},
      {"g$上传块", 34, 0}, {"g$上传序号", 35, 0}, {"g$连接后动作", 36, 0}, {"g$蓝牙标记", 37, 0},
      {"g$监视日志", 38, 0}, {"g$当前版本", 39, 0}, {"g$下载地址", 40, 0}, {"g$分享码", 41, 0},
      {"g$帮助章节", 42, 0}, {"g$文件菜单打开", 43, 0}, {"g$更多菜单打开", 44, 0}, {"g$代码视图", 45, 0},
      {"g$服务UUID", 46, 0}, {"g$写UUID", 47, 0}, {"g$读UUID", 48, 0}, {"g$中断等待次数", 49, 0},
      {"g$最大等待次数", 50, 0}, {"g$待删除文件", 51, 0}, {"g$读取内容", 52, 0},
      {"p$显示消息", 53, 1}, {"p$文件路径", 54, 1}, {"p$刷新文件列表", 55, 0}, {"p$加载程序", 56, 1},
      {"p$分块", 57, 1}, {"p$程序文本", 58, 0}, {"p$关闭菜单", 59, 0}, {"p$服务器地址", 60, 0},
      {"p$开始上传", 61, 0}, {"p$发送下一块", 62, 0}, {"p$显示编辑器", 63, 0}, {"p$显示帮助", 64, 0},
      {"p$开始扫描", 65, 0}, {"p$更新连接状态", 66, 0}, {"p$打开监视器", 67, 0}, {"p$完成上传", 68, 0},
  };

  /** The event handlers: component, event, selector, number of arguments. */
  private static final Object[][] HANDLERS = {
      {"Screen1", "Initialize", 69, 0},
      {"标题菜单_文件", "Click", 74, 0}, {"标题菜单_上传", "Click", 83, 0},
      {"标题菜单_代码", "Click", 94, 0}, {"标题菜单_LOGO", "Click", 101, 0},
      {"标题菜单_上一步", "Click", 106, 0}, {"标题菜单_下一步", "Click", 113, 0},
      {"标题菜单_更多", "Click", 120, 0},
      {"文件_新建", "Click", 143, 0}, {"文件_打开", "Click", 154, 0}, {"文件_保存", "Click", 165, 0},
      {"文件_分享代码", "Click", 184, 0}, {"文件_获取分享", "Click", 195, 0},
      {"更多_监视器", "Click", 232, 0}, {"更多——帮助", "Click", 249, 0},
      {"更多_蓝牙标记", "Click", 260, 0}, {"更多—版本检查", "Click", 271, 0},
      {"更多—关于", "Click", 282, 0}, {"更多_编译错误", "Click", 291, 0},
      {"主编程器", "PageLoaded", 298, 1}, {"代码编程页", "PageLoaded", 302, 1},
      {"水平布局16", "Click", 309, 0}, {"图像框—帮助目录", "Click", 316, 0},
      {"下拉框—帮助目录", "AfterSelecting", 319, 1}, {"网页浏览框——帮助手册", "PageLoaded", 326, 1},
      {"标签_《返回", "Click", 423, 0}, {"标签_Clear", "Click", 428, 0},
      {"按钮_发送", "Click", 441, 0}, {"按钮_更换连接设备", "Click", 460, 0},
      {"蓝牙列表", "AfterPicking", 467, 2},
      {"打开_文件列表", "AfterPicking", 480, 2}, {"打开_文件列表", "ItemLongClick", 481, 2},
      {"BluetoothLE1", "Connected", 489, 0}, {"BluetoothLE1", "DeviceFound", 490, 0},
      {"BluetoothLE1", "OnError", 491, 3}, {"BluetoothLE1", "ConnectionFailed", 492, 1},
      {"BluetoothLE1", "Disconnected", 493, 0}, {"BluetoothLE1", "StringsReceived", 494, 3},
      {"对话框_文件保存", "AfterTextInput", 497, 1}, {"HTTP分享代码", "GotText", 504, 4},
      {"对话框_分享码输入", "AfterTextInput", 507, 1}, {"HTTP获取分享文件", "GotText", 508, 4},
      {"删除文件提示", "AfterChoosing", 509, 1}, {"信息对话框_分享代码", "AfterChoosing", 511, 1},
      {"布局对话框_连接蓝牙", "OnShown", 514, 0}, {"布局对话框_连接蓝牙", "OnHidden", 515, 0},
      {"布局对话框_蓝牙交互", "OnShown", 516, 0}, {"HTTP客户端_版本检查", "GotText", 523, 4},
      {"信息对话框_版本升级", "AfterChoosing", 526, 1}, {"程序间发送延时", "Timer", 529, 0},
      {"等待程序中断", "Timer", 532, 0}, {"信息对话框_关于", "AfterChoosing", 533, 1},
      {"对话框_蓝牙标记", "AfterTextInput", 536, 1},
  };

  /**
   * The components in designer order: type, name, container, then the selectors of the designer
   * properties $define applies once all components exist.
   */
  private static final Object[][] COMPONENTS = {
      {"HorizontalArrangement", "标题栏", "Screen1", 70, 71, 72, 73, 75},
      {"Button", "标题菜单_文件", "标题栏", 76, 77, 78, 79, 80, 84, 85},
      {"Button", "标题菜单_上传", "标题栏", 86, 87, 88, 89, 90, 91, 95},
      {"Label", "标签_连接状态", "标题栏", 96, 97, 98, 99, 100},
      {"Button", "标题菜单_代码", "标题栏", 102, 103, 104, 105, 107, 108, 109},
      {"HorizontalArrangement", "标题中部", "标题栏", 110, 111, 112, 114, 115},
      {"Image", "标题菜单_LOGO", "标题中部", 116, 117, 118, 119, 121, 122},
      {"Spacer", "标题间隔2", "标题栏", 123, 124},
      {"Button", "标题菜单_上一步", "标题栏", 125, 126, 127, 128, 129, 130, 131},
      {"Button", "标题菜单_下一步", "标题栏", 132, 133, 134, 135, 136, 137, 138},
      {"Spacer", "标题间隔", "标题栏", 139, 140},
      {"Button", "标题菜单_更多", "标题栏", 141, 142, 144, 145, 146, 147, 148},
      {"HorizontalArrangement", "菜单栏", "Screen1", 149, 150, 151, 152, 153},
      {"VerticalArrangement", "文件菜单", "菜单栏", 155, 156, 157, 158, 159},
      {"Button", "文件_新建", "文件菜单", 160, 161, 162, 163, 164, 166, 167, 168},
      {"Button", "文件_打开", "文件菜单", 169, 170, 171, 172, 173, 174, 175, 176},
      {"Label", "文件_线1", "文件菜单", 177, 178, 179, 180, 181},
      {"Button", "文件_保存", "文件菜单", 182, 183, 185, 186, 187, 188, 189, 190},
      {"Label", "文件_线2", "文件菜单", 191, 192, 193, 194, 196},
      {"Button", "文件_分享代码", "文件菜单", 197, 198, 199, 200, 201, 202, 203, 204},
      {"Button", "文件_获取分享", "文件菜单", 205, 206, 207, 208, 209, 210, 211, 212},
      {"Spacer", "菜单间隔", "菜单栏", 213, 214},
      {"VerticalArrangement", "更多菜单", "菜单栏", 215, 216, 217, 218, 219},
      {"Button", "更多_监视器", "更多菜单", 220, 221, 222, 223, 224, 225, 226, 227},
      {"Button", "更多——帮助", "更多菜单", 228, 229, 230, 231, 233, 234, 235, 236},
      {"Button", "更多_蓝牙标记", "更多菜单", 237, 238, 239, 240, 241, 242, 243, 244},
      {"Label", "更多_线1", "更多菜单", 245, 246, 247, 248, 250},
      {"Button", "更多—版本检查", "更多菜单", 251, 252, 253, 254, 255, 256, 257, 258},
      {"Button", "更多—关于", "更多菜单", 259, 261, 262, 263, 264, 265, 266, 267},
      {"Label", "更多_线2", "更多菜单", 268, 269, 270, 272, 273},
      {"Button", "更多_编译错误", "更多菜单", 274, 275, 276, 277, 278, 279, 280, 281},
      {"VerticalArrangement", "编辑区", "Screen1", 283, 284, 285, 286, 287},
      {"Label", "标签_加载提示", "编辑区", 288, 289, 290, 292, 293, 294, 295},
      {"WebViewer", "主编程器", "编辑区", 296, 297, 299, 300},
      {"WebViewer", "代码编程页", "编辑区", 303, 304, 305, 306, 307},
      {"Label", "标签_代码提示", "编辑区", 308, 310, 311, 312, 313, 314},
      {"Label", "标签_编译错误", "编辑区", 315, 317, 318, 320, 321},
      {"VerticalArrangement", "帮助区", "Screen1", 322, 323, 327, 328},
      {"HorizontalArrangement", "水平布局16", "帮助区", 329, 330, 331, 332, 333},
      {"Label", "标签_《返回", "水平布局16", 334, 335, 336, 337, 338, 339},
      {"Image", "图像框—帮助目录", "水平布局16", 340, 341, 342, 343, 344, 345},
      {"Label", "标签_帮助标题", "水平布局16", 346, 347, 348, 349, 350},
      {"Spinner", "下拉框—帮助目录", "水平布局16", 351, 352, 353, 354, 355, 356, 357},
      {"WebViewer", "网页浏览框——帮助手册", "帮助区", 358, 359, 360, 361},
      {"VerticalArrangement", "打开区", "Screen1", 362, 363, 364, 365},
      {"Label", "标签_打开提示", "打开区", 366, 367, 368, 369, 370, 371},
      {"Label", "标签_文件数量", "打开区", 372, 373, 374, 375, 376},
      {"ListView", "打开_文件列表", "打开区", 377, 378, 379, 380, 381},
      {"HorizontalArrangement", "状态栏", "Screen1", 382, 383, 384, 385, 386},
      {"Label", "标签_版本", "状态栏", 387, 388, 389, 390, 391},
      {"Label", "标签_当前文件", "状态栏", 392, 393, 394, 395, 396},
      {"Spacer", "状态间隔", "状态栏", 397, 398},
      {"Label", "标签_上传进度", "状态栏", 399, 400, 401, 402, 403, 404},
      {"LayoutDialog", "布局对话框_连接蓝牙", "Screen1"},
      {"LayoutDialog", "布局对话框_蓝牙交互", "Screen1"},
      {"VerticalArrangement", "监视区", "布局对话框_蓝牙交互", 405, 406, 407, 408},
      {"HorizontalArrangement", "监视标题栏", "监视区", 409, 410, 411, 412},
      {"Label", "标签_监视标题", "监视标题栏", 413, 414, 415, 416, 417, 418},
      {"Label", "标签_Clear", "监视标题栏", 419, 420, 421, 422, 424, 425},
      {"Label", "标签_监视设备", "监视区", 426, 427, 429, 430, 431, 432},
      {"VerticalScrollArrangement", "监视滚动区", "监视区", 433, 434, 435},
      {"Label", "标签_监视日志", "监视滚动区", 436, 437, 438, 439, 440, 442},
      {"HorizontalArrangement", "发送栏", "监视区", 443, 444, 445, 446},
      {"TextBox", "文本框_发送内容", "发送栏", 447, 448, 449, 450},
      {"Button", "按钮_发送", "发送栏", 451, 452, 453, 454, 455, 456},
      {"VerticalArrangement", "连接区", "布局对话框_连接蓝牙", 457, 458, 459, 461},
      {"Label", "标签_连接标题", "连接区", 462, 463, 464, 465, 466},
      {"Label", "标签_扫描状态", "连接区", 468, 469, 470, 471, 472},
      {"Label", "标签_蓝牙标记", "连接区", 473, 474, 475, 476, 477},
      {"Label", "标签_连接提示", "连接区", 478, 479, 482, 483, 484},
      {"ListView", "蓝牙列表", "连接区", 485, 486, 487, 488, 495},
      {"Spacer", "连接间隔", "连接区", 496, 498},
      {"Button", "按钮_更换连接设备", "连接区", 499, 500, 501, 502, 503, 505, 506},
      {"BluetoothLE", "BluetoothLE1", "Screen1", 512},
      {"Notifier", "对话框_文件保存", "Screen1"},
      {"Web", "HTTP分享代码", "Screen1", 513, 517, 518},
      {"Notifier", "对话框_分享码输入", "Screen1"},
      {"Web", "HTTP获取分享文件", "Screen1", 519, 520, 521},
      {"Notifier", "删除文件提示", "Screen1"},
      {"Notifier", "信息对话框_分享代码", "Screen1"},
      {"Web", "HTTP客户端_版本检查", "Screen1", 522, 527, 528},
      {"Notifier", "信息对话框_版本升级", "Screen1"},
      {"Clock", "程序间发送延时", "Screen1", 530, 531},
      {"Clock", "等待程序中断", "Screen1", 534, 535},
      {"Notifier", "信息对话框_关于", "Screen1"},
      {"Notifier", "对话框_蓝牙标记", "Screen1"},
      {"File", "文件1", "Screen1"},
  };

  // The form and global-variable environments

  public Object $signature() {
    return getClass().getName();
  }

  public Object $formEnvironment() {
    return formEnvironment;
  }

  public Object $globalVarEnvironment() {
    return globalVarEnvironment;
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, null);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    Object value = formEnvironment.get(name);
    return value != null || formEnvironment.containsKey(name) ? value : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  public Object lookupInGlobalVarEnvironment(Symbol name) {
    return lookupInGlobalVarEnvironment(name, null);
  }

  public Object lookupInGlobalVarEnvironment(Symbol name, Object defaultValue) {
    Object value = globalVarEnvironment.get(name);
    return value != null || globalVarEnvironment.containsKey(name) ? value : defaultValue;
  }

  /** Records that componentName has a handler for eventName. */
  public void addToEvents(Object componentName, Object eventName) {
    registerEventHandler(componentName.toString(), eventName.toString());
  }

  /** Queues a created component's designer-property thunks to run once every component exists. */
  public void addToComponents(Object containerName, Object type, Object name, Object thunks) {
    formDoAfterCreation.addAll((List<?>) thunks);
  }

  /**
   * Defines a global: a variable ("g$") gets its initializer's value, a procedure ("p$") is bound
   * itself.
   */
  public void addToGlobalVars(Object name, Object initializer) throws Throwable {
    addToGlobalVarEnvironment(Symbol.valueOf(name.toString()), name.toString().startsWith("g$")
        ? ((Procedure) initializer).apply0() : initializer);
  }

  /** Queues a thunk that $define runs once every component exists. */
  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public Object getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  /**
   * Creates the globals, the components and their designer properties, and binds each event
   * handler as a ModuleMethod of the frame under "component$event".
   */
  @Override
  public void $define() {
    screen = this;
    $frame.$main = this;
    try {
      ModuleMethod defineVariable = new ModuleMethod($frame, 525, "define-variable", 2);
      for (Object[] global : GLOBALS) {
        defineVariable.apply2(global[0],
            new ModuleMethod($frame, (Integer) global[1], global[0], (Integer) global[2]));
      }
      ModuleMethod addComponent = new ModuleMethod($frame, 524, "add-component", 3);
      for (Object[] component : COMPONENTS) {
        addComponent.apply3(component[2], component[0], component[1]);
      }
      for (Object[] handler : HANDLERS) {
        Symbol name = Symbol.valueOf(handler[0] + "$" + handler[1]);
        addToFormEnvironment(name, new ModuleMethod($frame, (Integer) handler[2], name,
            (Integer) handler[3]));
        addToEvents(handler[0], handler[1]);
      }
      for (Object thunk : formDoAfterCreation) {
        ((Procedure) thunk).apply0();
      }
    } catch (RuntimeException e) {
      throw e;
    } catch (Throwable t) {
      throw new YailRuntimeError(t.toString(), "Screen1");
    }
  }

  /** Runs the handler bound for componentName$eventName; false when there is none. */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName,
      Object[] args) {
    Object handler = lookupHandler(componentName, eventName);
    if (!(handler instanceof Procedure)) {
      return false;
    }
    try {
      ((Procedure) handler).applyN(args == null ? new Object[0] : args);
    } catch (RuntimeException e) {
      throw e;
    } catch (Throwable t) {
      throw new YailRuntimeError(t.toString(), componentName + "." + eventName);
    }
    return true;
  }

  public Object lookupHandler(String componentName, String eventName) {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  // Access to components, globals and procedures by name

  /** The component named name. */
  Object component(String name) {
    return lookupInFormEnvironment(Symbol.valueOf(name));
  }

  Object global(String name) {
    return lookupInGlobalVarEnvironment(Symbol.valueOf("g$" + name));
  }

  String globalText(String name) {
    Object value = global(name);
    return value == null ? "" : value.toString();
  }

  void setGlobal(String name, Object value) {
    addToGlobalVarEnvironment(Symbol.valueOf("g$" + name), value);
  }

  /** Calls the procedure named name with args. */
  Object callProcedure(String name, Object... args) {
    Object procedure = lookupInGlobalVarEnvironment(Symbol.valueOf("p$" + name));
    return applyProcedure((Procedure) procedure, args);
  }

  /** Calls the procedure or callback of the frame with the given selector. */
  Object callSelector(int selector, Object... args) {
    return applyProcedure(new ModuleMethod($frame, selector, "lambda", args.length), args);
  }

  private static Object applyProcedure(Procedure procedure, Object[] args) {
    try {
      return procedure.applyN(args);
    } catch (RuntimeException e) {
      throw e;
    } catch (Throwable t) {
      throw new YailRuntimeError(t.toString(), procedure.getName());
    }
  }

  /** The callback with the given selector, for a component function that takes a procedure. */
  YailProcedure callback(int selector) {
    return new YailProcedure(new ModuleMethod($frame, selector, "callback", 1));
  }

  /** Sets a designer property of the component named name. */
  Object designProperty(String name, String property, Object value) {
    invoke(component(name), property, value);
    return value;
  }

  /** Sets a property of the component named name. */
  void set(String name, String property, Object value) {
    invoke(component(name), property, value);
  }

  /** Reads a property of the component named name. */
  Object get(String name, String property) {
    return invoke(component(name), property);
  }

  /** Calls a function of the component named name. */
  Object call(String name, String function, Object... args) {
    return invoke(component(name), function, args);
  }

  /**
   * Calls the component's public method with that name and number of arguments, coercing each
   * argument to its parameter type as the blocks do.
   */
  static Object invoke(Object target, String method, Object... args) {
    if (target == null) {
      throw new YailRuntimeError("No component for " + method, "Screen1");
    }
    for (Method candidate : target.getClass().getMethods()) {
      if (!candidate.getName().equals(method) || candidate.getParameterCount() != args.length) {
        continue;
      }
      Object[] coerced = coerceArguments(candidate.getParameterTypes(), args);
      if (coerced == null) {
        continue;
      }
      try {
        return candidate.invoke(target, coerced);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        throw cause instanceof RuntimeException ? (RuntimeException) cause
            : new YailRuntimeError(String.valueOf(cause), method);
      } catch (IllegalAccessException e) {
        throw new YailRuntimeError(e.toString(), method);
      }
    }
    throw new YailRuntimeError(target.getClass().getSimpleName() + " has no " + method
        + " taking " + args.length + " argument(s)", method);
  }

  private static Object[] coerceArguments(Class<?>[] types, Object[] args) {
    Object[] coerced = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      coerced[i] = coerce(types[i], args[i]);
      if (coerced[i] == null && args[i] != null) {
        return null;
      }
    }
    return coerced;
  }

  /** The value as the given type, or null when it does not convert. */
  private static Object coerce(Class<?> type, Object value) {
    if (value == null) {
      return type.isPrimitive() ? null : value;
    } else if (type == int.class || type == Integer.class) {
      return value instanceof Number ? (Object) ((Number) value).intValue() : parseNumber(value, 0);
    } else if (type == long.class || type == Long.class) {
      return value instanceof Number ? (Object) ((Number) value).longValue() : parseNumber(value, 1);
    } else if (type == float.class || type == Float.class) {
      return value instanceof Number ? (Object) ((Number) value).floatValue() : parseNumber(value, 2);
    } else if (type == double.class || type == Double.class) {
      return value instanceof Number ? (Object) ((Number) value).doubleValue() : parseNumber(value, 3);
    } else if (type == boolean.class || type == Boolean.class) {
      return value instanceof Boolean ? value : null;
    } else if (type == String.class) {
      return value.toString();
    } else if (type == YailList.class) {
      return value instanceof YailList ? value : value instanceof List
          ? YailList.makeList((List) value) : null;
    } else if (type == YailProcedure.class) {
      return value instanceof YailProcedure ? value : value instanceof Procedure
          ? new YailProcedure((Procedure) value) : null;
    }
    return type.isInstance(value) ? value : null;
  }

  private static Object parseNumber(Object value, int kind) {
    try {
      double number = Double.parseDouble(value.toString().trim());
      switch (kind) {
        case 0:
          return (int) number;
        case 1:
          return (long) number;
        case 2:
          return (float) number;
        default:
          return number;
      }
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /** Request headers of a Web: one [name, value] pair. */
  static YailList headers(String name, String value) {
    return YailList.makeList(new Object[] {YailList.makeList(new Object[] {name, value})});
  }

  static boolean isTrue(Object value) {
    return Boolean.TRUE.equals(value);
  }

  // $define's creators

  /** Creates the component of the given type and name in the named container. */
  static Object lambda459(Object containerName, Object type, Object name) throws Throwable {
    Object container = "Screen1".equals(containerName) ? screen
        : screen.component(containerName.toString());
    Object component = Class.forName(RUNTIME_PACKAGE + type)
        .getConstructor(ComponentContainer.class).newInstance(container);
    screen.registerComponentName((Component) component, name.toString());
    screen.addToFormEnvironment(Symbol.valueOf(name.toString()), component);
    List<Object> thunks = new ArrayList<Object>();
    for (Object[] row : COMPONENTS) {
      if (row[1].equals(name)) {
        for (int i = 3; i < row.length; i++) {
          thunks.add(new ModuleMethod(screen.$frame, (Integer) row[i], name, 0));
        }
      }
    }
    screen.addToComponents(containerName, type, name, thunks);
    return component;
  }

  /** Defines a global (addToGlobalVars) and returns its value. */
  static Object lambda460(Object name, Object initializer) throws Throwable {
    screen.addToGlobalVars(name, initializer);
    return screen.lookupInGlobalVarEnvironment(Symbol.valueOf(name.toString()));
  }

  // Global variables (initial values)

  /** g$当前文件: the name of the open program, "" when unsaved. */
  static Object lambda2() {
    return "";
  }

  /** g$程序目录: the folder of the saved programs in the app's storage. */
  static Object lambda3() {
    return "programs";
  }

  /** g$扩展名: the file extension of a saved program. */
  static Object lambda4() {
    return ".py";
  }

  /** g$分块大小: the bytes sent to the robot per write. */
  static Object lambda5() {
    return 20;
  }

  /** g$上传块: the chunks of the program being uploaded. */
  static Object lambda6() {
    return YailList.makeEmptyList();
  }

  /** g$上传序号: the number of chunks sent so far. */
  static Object lambda7() {
    return 0;
  }

  /** g$连接后动作: what to do once connected: "上传", "监视" or "". */
  static Object lambda8() {
    return "";
  }

  /** g$蓝牙标记: the text a device's name must contain to be listed. */
  static Object lambda9() {
    return "";
  }

  /** g$监视日志: the serial monitor's log. */
  static Object lambda10() {
    return "";
  }

  /** g$当前版本: this app's version. */
  static Object lambda11() {
    return "1.0";
  }

  /** g$下载地址: where the newer version is downloaded. */
  static Object lambda12() {
    return "";
  }

  /** g$分享码: the last share code. */
  static Object lambda13() {
    return "";
  }

  /** g$帮助章节: the help manual's chapters. */
  static Object lambda14() {
    return YailList.makeList(HELP_CHAPTERS.split(","));
  }

  /** g$文件菜单打开: whether the File menu is open. */
  static Object lambda15() {
    return false;
  }

  /** g$更多菜单打开: whether the More menu is open. */
  static Object lambda16() {
    return false;
  }

  /** g$代码视图: whether the code page is shown instead of the editor. */
  static Object lambda17() {
    return false;
  }

  /** g$服务UUID: the robot's serial service. */
  static Object lambda18() {
    return "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
  }

  /** g$写UUID: the characteristic the app writes to. */
  static Object lambda19() {
    return "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
  }

  /** g$读UUID: the characteristic the robot notifies on. */
  static Object lambda20() {
    return "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
  }

  /** g$中断等待次数: the ticks waited for the running program to stop. */
  static Object lambda21() {
    return 0;
  }

  /** g$最大等待次数: the ticks after which the upload goes on anyway. */
  static Object lambda22() {
    return 10;
  }

  /** g$待删除文件: the program the delete prompt is about. */
  static Object lambda23() {
    return "";
  }

  /** g$读取内容: the bytes read so far of the program being opened. */
  static Object lambda24() {
    return new byte[0];
  }

  // Procedures

  /** p$显示消息(text): shows a short message. */
  static Object lambda25(Object text) {
    screen.call("信息对话框_关于", "ShowAlert", text);
    return Values.empty;
  }

  /** p$刷新文件列表(): lists the saved programs by name. */
  static Object lambda26() {
    String extension = screen.globalText("扩展名");
    List<Object> names = new ArrayList<Object>();
    YailList entries = (YailList) screen.call("文件1", "ListDirectory",
        screen.globalText("程序目录"));
    for (Object entry : entries.toArray()) {
      String name = ((YailList) entry).getString(0);
      if (name.endsWith(extension)) {
        names.add(name.substring(0, name.length() - extension.length()));
      }
    }
    screen.set("打开_文件列表", "Elements", YailList.makeList(names));
    screen.set("标签_文件数量", "Text", "共 " + names.size() + " 个程序");
    return names.size();
  }

  /** p$文件路径(name): where the program of that name is saved. */
  static Object lambda27(Object name) {
    return screen.globalText("程序目录") + "/" + name + screen.globalText("扩展名");
  }

  /** p$加载程序(text): puts the program into the editor, a fresh undo history with it. */
  static Object lambda28(Object text) {
    screen.set("主编程器", "WebViewString", text);
    screen.call("主编程器", "RunJavaScript", "load()", null);
    return text;
  }

  /** p$程序文本(): the editor's program. */
  static Object lambda29() {
    Object text = screen.get("主编程器", "WebViewString");
    return text == null ? "" : text;
  }

  /** p$分块(text): the program cut into whole characters of at most 分块大小 UTF-8 bytes a chunk. */
  static Object lambda30(Object text) {
    String program = text.toString();
    int size = (Integer) screen.global("分块大小");
    List<Object> chunks = new ArrayList<Object>();
    int start = 0;
    int bytes = 0;
    for (int i = 0; i < program.length(); i = program.offsetByCodePoints(i, 1)) {
      int charBytes = program.substring(i, program.offsetByCodePoints(i, 1))
          .getBytes(StandardCharsets.UTF_8).length;
      if (bytes + charBytes > size) {
        chunks.add(program.substring(start, i));
        start = i;
        bytes = 0;
      }
      bytes += charBytes;
    }
    if (start < program.length()) {
      chunks.add(program.substring(start));
    }
    return YailList.makeList(chunks);
  }

  /** p$发送下一块(): writes the next chunk, or ends the upload after the last. */
  static Object lambda31() {
    YailList chunks = (YailList) screen.global("上传块");
    int sent = (Integer) screen.global("上传序号");
    if (sent >= chunks.size()) {
      return screen.callProcedure("完成上传");
    }
    screen.writeToRobot(chunks.getString(sent));
    screen.setGlobal("上传序号", sent + 1);
    screen.set("标签_上传进度", "Text", "上传 " + (sent + 1) + "/" + chunks.size());
    return sent + 1;
  }

  /**
   * p$开始上传(): asks the robot to stop its running program; the upload goes on when it answers
   * or after 最大等待次数 ticks.
   */
  static Object lambda32() {
    screen.setGlobal("上传序号", 0);
    screen.setGlobal("中断等待次数", 0);
    screen.set("标签_上传进度", "Text", "等待程序停止…");
    screen.set("标签_上传进度", "Visible", true);
    screen.call("BluetoothLE1", "RegisterForStrings", screen.global("服务UUID"),
        screen.global("读UUID"));
    screen.writeToRobot(STOP_COMMAND);
    screen.set("等待程序中断", "TimerEnabled", true);
    return Values.empty;
  }

  /** p$服务器地址(): the share server's base URL from the settings, "" (with a message) if unset. */
  static Object lambda33() {
    String server = screen.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
        .getString(SERVER_SETTING, "").trim();
    if (server.isEmpty()) {
      screen.callProcedure("显示消息", "未设置服务器地址");
    }
    return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
  }

  /** p$关闭菜单(): closes both menus. */
  static Object lambda34() {
    screen.set("文件菜单", "Visible", false);
    screen.set("更多菜单", "Visible", false);
    screen.set("菜单栏", "Visible", false);
    screen.setGlobal("文件菜单打开", false);
    screen.setGlobal("更多菜单打开", false);
    return Values.empty;
  }

  /** p$打开监视器(): shows the serial monitor dialog. */
  static Object lambda35() {
    screen.call("布局对话框_蓝牙交互", "Show");
    return Values.empty;
  }

  /** p$更新连接状态(): shows whether a robot is connected. */
  static Object lambda36() {
    boolean connected = isTrue(screen.get("BluetoothLE1", "IsDeviceConnected"));
    screen.set("标签_连接状态", "Text", connected ? "已连接" : "未连接");
    return connected;
  }

  /** p$开始扫描(): clears the device list and scans. */
  static Object lambda37() {
    screen.set("蓝牙列表", "Elements", YailList.makeEmptyList());
    screen.set("标签_扫描状态", "Text", "正在扫描…");
    screen.call("BluetoothLE1", "StartScanning");
    return Values.empty;
  }

  /** p$显示帮助(): shows the help manual instead of the editor. */
  static Object lambda38() {
    screen.set("编辑区", "Visible", false);
    screen.set("打开区", "Visible", false);
    screen.set("帮助区", "Visible", true);
    return Values.empty;
  }

  /** p$显示编辑器(): shows the editor (or the code page in code view). */
  static Object lambda39() {
    screen.set("帮助区", "Visible", false);
    screen.set("打开区", "Visible", false);
    screen.set("编辑区", "Visible", true);
    return Values.empty;
  }

  /** p$完成上传(): tells the robot to run the program and ends the upload. */
  static Object lambda40() {
    screen.set("程序间发送延时", "TimerEnabled", false);
    screen.writeToRobot(RUN_COMMAND);
    screen.set("标签_上传进度", "Visible", false);
    screen.callProcedure("显示消息", "上传完成");
    return Values.empty;
  }

  // Callbacks

  /**
   * Takes the program to upload: cuts it into chunks and returns their number (0, with a
   * message, for an empty program).
   */
  static Object lambda51(Object text) {
    YailList chunks = (YailList) screen.callProcedure("分块", text);
    screen.setGlobal("上传块", chunks);
    if (chunks.size() == 0) {
      screen.callProcedure("显示消息", "程序为空，无需上传");
    }
    return chunks.size();
  }

  /**
   * Does what a connection is for ("上传" uploads, "监视" opens the monitor); without a
   * connection, it is kept for later and the connect dialog opens.
   */
  static Object lambda53(Object action) {
    if ("".equals(action)) {
      return Values.empty;
    }
    if (!isTrue(screen.get("BluetoothLE1", "IsDeviceConnected"))) {
      screen.setGlobal("连接后动作", action);
      screen.call("布局对话框_连接蓝牙", "Show");
    } else if ("上传".equals(action)) {
      screen.callProcedure("开始上传");
    } else {
      screen.callProcedure("打开监视器");
    }
    return Values.empty;
  }

  /** Shows the program's text on the code page. */
  static Object lambda63(Object text) {
    screen.set("代码编程页", "WebViewString", text);
    screen.call("代码编程页", "RunJavaScript", "show()", null);
    return text;
  }

  /** Shows the code page (true) or the block editor (false). */
  static Object lambda64(Object codeView) {
    boolean code = isTrue(codeView);
    screen.setGlobal("代码视图", code);
    screen.set("主编程器", "Visible", !code);
    screen.set("代码编程页", "Visible", code);
    screen.set("标签_代码提示", "Visible", code);
    screen.set("标题菜单_代码", "Text", code ? "积木" : "代码");
    return code;
  }

  /** Shows the editor's compile errors, or says there are none. */
  static Object lambda255(Object errors) {
    String text = errors == null ? "" : errors.toString().trim();
    screen.set("标签_编译错误", "Text", text);
    screen.set("标签_编译错误", "Visible", !text.isEmpty());
    if (text.isEmpty()) {
      screen.callProcedure("显示消息", "没有编译错误");
    }
    return text;
  }

  /** The help chapter a page URL shows, "" for the directory or another page. */
  static Object lambda276(Object url) {
    YailList chapters = (YailList) screen.global("帮助章节");
    for (int i = 0; i < HELP_CHAPTER_PAGES.length; i++) {
      if (url.toString().endsWith("/help/" + HELP_CHAPTER_PAGES[i] + ".html")) {
        return chapters.getString(i);
      }
    }
    return "";
  }

  /** The page URL of a help chapter, "" for an unknown one. */
  static Object lambda277(Object chapter) {
    YailList chapters = (YailList) screen.global("帮助章节");
    for (int i = 0; i < chapters.size(); i++) {
      if (chapters.getString(i).equals(chapter)) {
        return "http://localhost/help/" + HELP_CHAPTER_PAGES[i] + ".html";
      }
    }
    return "";
  }

  /** Takes the next bytes of the program being opened and shows what has been read so far. */
  static Object lambda448(Object bytes) {
    byte[] read = (byte[]) screen.global("读取内容");
    byte[] chunk = bytes instanceof YailList ? ((YailList) bytes).toByteArray() : (byte[]) bytes;
    byte[] all = new byte[read.length + chunk.length];
    System.arraycopy(read, 0, all, 0, read.length);
    System.arraycopy(chunk, 0, all, read.length, chunk.length);
    screen.setGlobal("读取内容", all);
    return screen.callProcedure("加载程序", new String(all, StandardCharsets.UTF_8));
  }

  // Event handlers

  /** Starts the app: the program folder, the status bar and the editor. */
  public Object Screen1$Initialize() {
    new java.io.File(getFilesDir(), globalText("程序目录")).mkdirs();
    set("标签_版本", "Text", "v" + global("当前版本"));
    set("标签_当前文件", "Text", "未命名");
    callProcedure("更新连接状态");
    callProcedure("显示编辑器");
    return Values.empty;
  }

  /** Opens the File menu, or closes it when it is open. */
  public Object 标题菜单_文件$Click() {
    boolean open = !isTrue(global("文件菜单打开"));
    callProcedure("关闭菜单");
    if (open) {
      set("菜单栏", "Visible", true);
      set("文件菜单", "Visible", true);
      setGlobal("文件菜单打开", true);
    }
    return Values.empty;
  }

  /** Uploads the editor's program to the robot, connecting first when needed. */
  public Object 标题菜单_上传$Click() {
    callProcedure("关闭菜单");
    if ((Integer) callSelector(81, callProcedure("程序文本")) > 0) {
      callSelector(82, "上传");
    }
    return Values.empty;
  }

  /** Switches between the block editor and the program's code page. */
  public Object 标题菜单_代码$Click() {
    callProcedure("关闭菜单");
    boolean codeView = !isTrue(global("代码视图"));
    callSelector(92, codeView);
    if (codeView) {
      callSelector(93, callProcedure("程序文本"));
    }
    return Values.empty;
  }

  /** The logo leads home: the editor, with the menus closed. */
  public Object 标题菜单_LOGO$Click() {
    callProcedure("关闭菜单");
    callProcedure("显示编辑器");
    return Values.empty;
  }

  /** Undoes the last edit in the editor. */
  public Object 标题菜单_上一步$Click() {
    callProcedure("关闭菜单");
    call("主编程器", "RunJavaScript", "undo()", null);
    return Values.empty;
  }

  /** Redoes the last undone edit in the editor. */
  public Object 标题菜单_下一步$Click() {
    callProcedure("关闭菜单");
    call("主编程器", "RunJavaScript", "redo()", null);
    return Values.empty;
  }

  /** Opens the More menu, or closes it when it is open. */
  public Object 标题菜单_更多$Click() {
    boolean open = !isTrue(global("更多菜单打开"));
    callProcedure("关闭菜单");
    if (open) {
      set("菜单栏", "Visible", true);
      set("更多菜单", "Visible", true);
      setGlobal("更多菜单打开", true);
    }
    return Values.empty;
  }

  /** Starts a new, empty program. */
  public Object 文件_新建$Click() {
    callProcedure("关闭菜单");
    callProcedure("加载程序", "");
    setGlobal("当前文件", "");
    set("标签_当前文件", "Text", "未命名");
    callProcedure("显示编辑器");
    return Values.empty;
  }

  /** Lists the saved programs: a tap opens one, a long press deletes it. */
  public Object 文件_打开$Click() {
    callProcedure("关闭菜单");
    callProcedure("刷新文件列表");
    set("编辑区", "Visible", false);
    set("帮助区", "Visible", false);
    set("打开区", "Visible", true);
    return Values.empty;
  }

  /** Asks for the name to save the program under. */
  public Object 文件_保存$Click() {
    callProcedure("关闭菜单");
    call("对话框_文件保存", "ShowTextDialog", "请输入文件名", "保存程序", true);
    return Values.empty;
  }

  /** Sends the program to the share server, which answers with its share code. */
  public Object 文件_分享代码$Click() {
    callProcedure("关闭菜单");
    String program = callProcedure("程序文本").toString();
    if (program.trim().isEmpty()) {
      callProcedure("显示消息", "程序为空，无法分享");
      return Values.empty;
    }
    String server = callProcedure("服务器地址").toString();
    if (!server.isEmpty()) {
      set("HTTP分享代码", "Url", server + "/share");
      call("HTTP分享代码", "PostText", program);
    }
    return Values.empty;
  }

  /** Asks for the share code of a program to fetch. */
  public Object 文件_获取分享$Click() {
    callProcedure("关闭菜单");
    call("对话框_分享码输入", "ShowTextDialog", "请输入分享码", "获取分享", true);
    return Values.empty;
  }

  /** Opens the serial monitor, connecting first when needed. */
  public Object 更多_监视器$Click() {
    callProcedure("关闭菜单");
    callSelector(82, "监视");
    return Values.empty;
  }

  /** Shows the help manual. */
  public Object 更多$2014$2014帮助$Click() {
    callProcedure("关闭菜单");
    callProcedure("显示帮助");
    return Values.empty;
  }

  /** Asks for the Bluetooth tag that the device list is filtered by. */
  public Object 更多_蓝牙标记$Click() {
    callProcedure("关闭菜单");
    call("对话框_蓝牙标记", "ShowTextDialog", "只列出名称含此标记的设备（留空列出全部）",
        "蓝牙标记", true);
    return Values.empty;
  }

  /** Asks the server for the latest version. */
  public Object 更多$2014版本检查$Click() {
    callProcedure("关闭菜单");
    String server = callProcedure("服务器地址").toString();
    if (!server.isEmpty()) {
      set("HTTP客户端_版本检查", "Url", server + "/version");
      call("HTTP客户端_版本检查", "Get");
    }
    return Values.empty;
  }

  /** Shows the About box. */
  public Object 更多$2014关于$Click() {
    callProcedure("关闭菜单");
    call("信息对话框_关于", "ShowChooseDialog",
        getApplicationInfo().loadLabel(getPackageManager()) + " v" + global("当前版本")
        + "\n为小机器人编写程序，经蓝牙上传运行。", "关于",
        "确定", "检查更新", false);
    return Values.empty;
  }

  /** Asks the editor for the program's compile errors; the callback shows them. */
  public Object 更多_编译错误$Click() {
    callProcedure("关闭菜单");
    call("主编程器", "RunJavaScript", "errors()", callback(301));
    return Values.empty;
  }

  /** The editor is ready: hides the loading hint and hands it the current program. */
  public Object 主编程器$PageLoaded(Object url) {
    set("标签_加载提示", "Visible", false);
    call("主编程器", "RunJavaScript", "load()", null);
    return Values.empty;
  }

  /** The code page is ready: shows the current program on it. */
  public Object 代码编程页$PageLoaded(Object url) {
    callSelector(93, callProcedure("程序文本"));
    return Values.empty;
  }

  /** The help title bar leads back to the manual's directory. */
  public Object 水平布局16$Click() {
    call("网页浏览框——帮助手册", "GoToUrl", HELP_PAGE);
    return Values.empty;
  }

  /** Opens the list of help chapters. */
  public Object 图像框$2014帮助目录$Click() {
    call("下拉框—帮助目录", "DisplayDropdown");
    return Values.empty;
  }

  /** Shows the chosen help chapter. */
  public Object 下拉框$2014帮助目录$AfterSelecting(Object selection) {
    Object page = callSelector(324, selection);
    if (!"".equals(page)) {
      call("网页浏览框——帮助手册", "GoToUrl", page);
    }
    return Values.empty;
  }

  /** Keeps the chapter list in step with the help page shown. */
  public Object 网页浏览框$2014$2014帮助手册$PageLoaded(Object url) {
    Object chapter = callSelector(325, url);
    if (!"".equals(chapter)) {
      set("下拉框—帮助目录", "Selection", chapter);
    }
    return Values.empty;
  }

  /** Leaves the monitor or the help back to the editor. */
  public Object 标签_$300a返回$Click() {
    call("布局对话框_蓝牙交互", "Hide");
    callProcedure("显示编辑器");
    return Values.empty;
  }

  /** Clears the monitor's log. */
  public Object 标签_Clear$Click() {
    setGlobal("监视日志", "");
    set("标签_监视日志", "Text", "");
    return Values.empty;
  }

  /** Sends the typed text to the robot and logs it. */
  public Object 按钮_发送$Click() {
    String text = get("文本框_发送内容", "Text").toString();
    if (text.isEmpty()) {
      return Values.empty;
    }
    if (!isTrue(get("BluetoothLE1", "IsDeviceConnected"))) {
      callProcedure("显示消息", "蓝牙未连接");
      return Values.empty;
    }
    call("BluetoothLE1", "WriteStrings", global("服务UUID"), global("写UUID"), false,
        YailList.makeList(new Object[] {text + "\r\n"}));
    appendToMonitor("> " + text);
    set("文本框_发送内容", "Text", "");
    return Values.empty;
  }

  /** Disconnects and scans for another device. */
  public Object 按钮_更换连接设备$Click() {
    if (isTrue(get("BluetoothLE1", "IsDeviceConnected"))) {
      call("BluetoothLE1", "Disconnect");
    }
    callProcedure("开始扫描");
    return Values.empty;
  }

  /** Connects to the picked device ("address name rssi"). */
  public Object 蓝牙列表$AfterPicking(Object selection, Object selectionDetail) {
    String address = selection.toString().trim().split("\\s+")[0];
    String name = deviceName(selection);
    set("标签_监视设备", "Text", name.isEmpty() ? address : name);
    call("BluetoothLE1", "StopScanning");
    set("标签_扫描状态", "Text", "正在连接 " + address + "…");
    call("BluetoothLE1", "ConnectWithAddress", address);
    return Values.empty;
  }

  /** Opens the picked program in the editor; the callback receives its content. */
  public Object 打开_文件列表$AfterPicking(Object selection, Object selectionDetail) {
    String name = selection.toString();
    setGlobal("读取内容", new byte[0]);
    setGlobal("当前文件", name);
    set("标签_当前文件", "Text", name);
    call("文件1", "ReadBytesInChunks", callProcedure("文件路径", name), 65536, callback(510));
    callProcedure("显示编辑器");
    return Values.empty;
  }

  /** Asks whether to delete the long-pressed program. */
  public Object 打开_文件列表$ItemLongClick(Object selection, Object selectionDetail) {
    setGlobal("待删除文件", selection.toString());
    call("删除文件提示", "ShowChooseDialog", "确定删除“" + selection + "”吗？", "删除文件", "删除",
        "取消", false);
    return Boolean.TRUE;
  }

  /** Connected: closes the connect dialog and does what the connection was for. */
  public Object BluetoothLE1$Connected() {
    callProcedure("更新连接状态");
    call("布局对话框_连接蓝牙", "Hide");
    String action = globalText("连接后动作");
    setGlobal("连接后动作", "");
    callSelector(82, action);
    return Values.empty;
  }

  /** Lists the devices found, filtered by the Bluetooth tag. */
  public Object BluetoothLE1$DeviceFound() {
    String tag = globalText("蓝牙标记");
    List<Object> devices = new ArrayList<Object>();
    for (Object device : ((YailList) get("BluetoothLE1", "DeviceList")).toArray()) {
      if (tag.isEmpty() || deviceName(device).contains(tag)) {
        devices.add(device);
      }
    }
    set("蓝牙列表", "Elements", YailList.makeList(devices));
    set("标签_扫描状态", "Text", "找到 " + devices.size() + " 个设备，点选连接");
    return Values.empty;
  }

  /** Reports a Bluetooth error and stops an upload in progress. */
  public Object BluetoothLE1$OnError(Object functionName, Object errorNumber, Object message) {
    stopUpload();
    callProcedure("显示消息", "蓝牙错误 " + errorNumber + "：" + message);
    return Values.empty;
  }

  /** Reports a failed connection. */
  public Object BluetoothLE1$ConnectionFailed(Object message) {
    set("标签_扫描状态", "Text", "连接失败：" + message);
    callProcedure("显示消息", "连接失败：" + message);
    return Values.empty;
  }

  /** Updates the connection state; an upload in progress stops. */
  public Object BluetoothLE1$Disconnected() {
    callProcedure("更新连接状态");
    if (stopUpload()) {
      callProcedure("显示消息", "蓝牙已断开，上传中止");
    }
    return Values.empty;
  }

  /**
   * Logs what the robot sends. While an upload waits for the running program to stop, the
   * robot's prompt ends the wait.
   */
  public Object BluetoothLE1$StringsReceived(Object serviceUuid, Object characteristicUuid,
      Object values) {
    for (Object value : ((YailList) values).toArray()) {
      appendToMonitor(value.toString());
      if (value.toString().contains(PROMPT) && isTrue(get("等待程序中断", "TimerEnabled"))) {
        set("等待程序中断", "TimerEnabled", false);
        set("程序间发送延时", "TimerEnabled", true);
      }
    }
    return Values.empty;
  }

  /** Saves the program under the name given; an empty name is refused. */
  public Object 对话框_文件保存$AfterTextInput(Object response) {
    String name = response.toString().trim();
    if (name.isEmpty()) {
      callProcedure("显示消息", "文件名不能为空");
      return Values.empty;
    }
    call("文件1", "SaveFile", callProcedure("程序文本"), callProcedure("文件路径", name));
    setGlobal("当前文件", name);
    set("标签_当前文件", "Text", name);
    callProcedure("显示消息", "已保存：" + name);
    return Values.empty;
  }

  /** Shows the share code the server returned. */
  public Object HTTP分享代码$GotText(Object url, Object responseCode, Object responseType,
      Object responseContent) {
    if (((Number) responseCode).intValue() == HttpURLConnection.HTTP_OK) {
      setGlobal("分享码", responseContent.toString().trim());
      call("信息对话框_分享代码", "ShowChooseDialog", "分享码：" + global("分享码")
          + "\n把它告诉别人，即可获取这个程序。", "分享代码", "复制", "关闭", false);
    } else {
      callProcedure("显示消息", "分享失败（" + responseCode + "）");
    }
    return Values.empty;
  }

  /** Fetches the program shared under the code given. */
  public Object 对话框_分享码输入$AfterTextInput(Object response) {
    String code = response.toString().trim();
    String server = callProcedure("服务器地址").toString();
    if (code.isEmpty()) {
      callProcedure("显示消息", "分享码不能为空");
    } else if (!server.isEmpty()) {
      try {
        set("HTTP获取分享文件", "Url", server + "/share/" + URLEncoder.encode(code, "UTF-8"));
      } catch (java.io.UnsupportedEncodingException e) {
        throw new YailRuntimeError(e.toString(), "URLEncoder");
      }
      call("HTTP获取分享文件", "Get");
    }
    return Values.empty;
  }

  /** Loads the fetched program into the editor; an unknown code gives a message. */
  public Object HTTP获取分享文件$GotText(Object url, Object responseCode, Object responseType,
      Object responseContent) {
    int code = ((Number) responseCode).intValue();
    if (code == HttpURLConnection.HTTP_OK) {
      callProcedure("加载程序", responseContent);
      setGlobal("当前文件", "");
      set("标签_当前文件", "Text", "未命名");
      callProcedure("显示编辑器");
      callProcedure("显示消息", "已获取分享的程序");
    } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
      callProcedure("显示消息", "分享码不存在");
    } else {
      callProcedure("显示消息", "获取失败（" + code + "）");
    }
    return Values.empty;
  }

  /** Deletes the program once confirmed. */
  public Object 删除文件提示$AfterChoosing(Object choice) {
    if ("删除".equals(choice)) {
      String name = globalText("待删除文件");
      call("文件1", "Delete", callProcedure("文件路径", name));
      callProcedure("刷新文件列表");
      if (name.equals(global("当前文件"))) {
        setGlobal("当前文件", "");
        set("标签_当前文件", "Text", "未命名");
      }
      callProcedure("显示消息", "已删除：" + name);
    }
    setGlobal("待删除文件", "");
    return Values.empty;
  }

  /** Copies the share code, or just closes. */
  public Object 信息对话框_分享代码$AfterChoosing(Object choice) {
    if ("复制".equals(choice)) {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText("分享码", globalText("分享码")));
      callProcedure("显示消息", "分享码已复制");
    }
    return Values.empty;
  }

  /** The connect dialog opened: scan for devices. */
  public Object 布局对话框_连接蓝牙$OnShown() {
    callProcedure("开始扫描");
    return Values.empty;
  }

  /** The connect dialog closed: stop scanning. */
  public Object 布局对话框_连接蓝牙$OnHidden() {
    call("BluetoothLE1", "StopScanning");
    return Values.empty;
  }

  /** The monitor opened: listen to the robot's strings. */
  public Object 布局对话框_蓝牙交互$OnShown() {
    call("BluetoothLE1", "RegisterForStrings", global("服务UUID"), global("读UUID"));
    return Values.empty;
  }

  /** Offers the upgrade when the server's version is newer than this app's. */
  public Object HTTP客户端_版本检查$GotText(Object url, Object responseCode, Object responseType,
      Object responseContent) {
    if (((Number) responseCode).intValue() != HttpURLConnection.HTTP_OK) {
      callProcedure("显示消息", "版本检查失败（" + responseCode + "）");
      return Values.empty;
    }
    String[] lines = responseContent.toString().trim().split("\\s*\n\\s*");
    if (compareVersions(lines[0], globalText("当前版本")) > 0) {
      setGlobal("下载地址", lines.length > 1 ? lines[1] : "");
      call("信息对话框_版本升级", "ShowChooseDialog", "发现新版本 v" + lines[0] + "，是否升级？",
          "版本升级", "升级", "以后再说", false);
    } else {
      callProcedure("显示消息", "已是最新版本");
    }
    return Values.empty;
  }

  /** Opens the download page when the user accepts the upgrade. */
  public Object 信息对话框_版本升级$AfterChoosing(Object choice) {
    if ("升级".equals(choice) && !globalText("下载地址").isEmpty()) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(globalText("下载地址"))));
    }
    return Values.empty;
  }

  /** Sends the next chunk of the program. */
  public Object 程序间发送延时$Timer() {
    callProcedure("发送下一块");
    return Values.empty;
  }

  /**
   * Asks the robot again to stop its running program; when it does not answer in time, the
   * upload goes on anyway.
   */
  public Object 等待程序中断$Timer() {
    int waited = ((Integer) global("中断等待次数")) + 1;
    setGlobal("中断等待次数", waited);
    if (waited >= (Integer) global("最大等待次数")) {
      set("等待程序中断", "TimerEnabled", false);
      set("程序间发送延时", "TimerEnabled", true);
    } else {
      writeToRobot(STOP_COMMAND);
    }
    return Values.empty;
  }

  /** Closes About; "检查更新" checks the version. */
  public Object 信息对话框_关于$AfterChoosing(Object choice) {
    if ("检查更新".equals(choice)) {
      更多$2014版本检查$Click();
    }
    return Values.empty;
  }

  /** Keeps the Bluetooth tag that filters the device list. */
  public Object 对话框_蓝牙标记$AfterTextInput(Object response) {
    String tag = response.toString().trim();
    setGlobal("蓝牙标记", tag);
    set("标签_蓝牙标记", "Text", tag.isEmpty() ? "" : "蓝牙标记：" + tag);
    callProcedure("显示消息", tag.isEmpty() ? "已清除蓝牙标记" : "蓝牙标记：" + tag);
    return Values.empty;
  }

  // Helpers of the handlers

  /** The name in a device line "address name rssi" ("" when the device has none). */
  private static String deviceName(Object device) {
    String line = device.toString();
    return line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
  }

  private void appendToMonitor(String line) {
    String log = globalText("监视日志");
    log = log.isEmpty() ? line : log + "\n" + line;
    setGlobal("监视日志", log);
    set("标签_监视日志", "Text", log);
  }

  private void writeToRobot(String text) {
    call("BluetoothLE1", "WriteStrings", global("服务UUID"), global("写UUID"), false,
        YailList.makeList(new Object[] {text}));
  }

  /** Stops the upload timers; true when an upload was running. */
  private boolean stopUpload() {
    boolean running = isTrue(get("等待程序中断", "TimerEnabled"))
        || isTrue(get("程序间发送延时", "TimerEnabled"));
    set("等待程序中断", "TimerEnabled", false);
    set("程序间发送延时", "TimerEnabled", false);
    set("标签_上传进度", "Visible", false);
    return running;
  }

  /** Compares dotted version numbers: negative, zero or positive. */
  static int compareVersions(String a, String b) {
    String[] partsA = a.trim().split("\\.");
    String[] partsB = b.trim().split("\\.");
    for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
      int partA = i < partsA.length ? parseVersionPart(partsA[i]) : 0;
      int partB = i < partsB.length ? parseVersionPart(partsB[i]) : 0;
      if (partA != partB) {
        return partA < partB ? -1 : 1;
      }
    }
    return 0;
  }

  private static int parseVersionPart(String part) {
    String digits = part.replaceAll("\\D", "");
    return digits.isEmpty() ? 0 : Integer.parseInt(digits);
  }

  // Designer properties

  static Object lambda41() {
    return screen.designProperty("标题栏", "Width", -1);
  }

  static Object lambda42() {
    return screen.designProperty("标题栏", "Height", 48);
  }

  static Object lambda43() {
    return screen.designProperty("标题栏", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda44() {
    return screen.designProperty("标题栏", "AlignHorizontal", 1);
  }

  static Object lambda45() {
    return screen.designProperty("标题栏", "AlignVertical", 2);
  }

  static Object lambda46() {
    return screen.designProperty("标题菜单_文件", "Text", "文件");
  }

  static Object lambda47() {
    return screen.designProperty("标题菜单_文件", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda48() {
    return screen.designProperty("标题菜单_文件", "TextColor", 0xFF212121);
  }

  static Object lambda49() {
    return screen.designProperty("标题菜单_文件", "FontSize", 14f);
  }

  static Object lambda50() {
    return screen.designProperty("标题菜单_文件", "Height", -1);
  }

  static Object lambda55() {
    return screen.designProperty("标题菜单_文件", "Shape", 0);
  }

  static Object lambda56() {
    return screen.designProperty("标题菜单_文件", "Enabled", true);
  }

  static Object lambda57() {
    return screen.designProperty("标题菜单_上传", "Text", "上传");
  }

  static Object lambda58() {
    return screen.designProperty("标题菜单_上传", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda59() {
    return screen.designProperty("标题菜单_上传", "TextColor", 0xFF212121);
  }

  static Object lambda60() {
    return screen.designProperty("标题菜单_上传", "FontSize", 14f);
  }

  static Object lambda61() {
    return screen.designProperty("标题菜单_上传", "Height", -1);
  }

  static Object lambda62() {
    return screen.designProperty("标题菜单_上传", "Shape", 0);
  }

  static Object lambda65() {
    return screen.designProperty("标题菜单_上传", "Enabled", true);
  }

  static Object lambda66() {
    return screen.designProperty("标签_连接状态", "Text", "未连接");
  }

  static Object lambda67() {
    return screen.designProperty("标签_连接状态", "FontSize", 12f);
  }

  static Object lambda68() {
    return screen.designProperty("标签_连接状态", "TextColor", 0xFF616161);
  }

  static Object lambda69() {
    return screen.designProperty("标签_连接状态", "Height", -1);
  }

  static Object lambda70() {
    return screen.designProperty("标签_连接状态", "TextAlignment", 1);
  }

  static Object lambda71() {
    return screen.designProperty("标题菜单_代码", "Text", "代码");
  }

  static Object lambda72() {
    return screen.designProperty("标题菜单_代码", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda73() {
    return screen.designProperty("标题菜单_代码", "TextColor", 0xFF212121);
  }

  static Object lambda74() {
    return screen.designProperty("标题菜单_代码", "FontSize", 14f);
  }

  static Object lambda75() {
    return screen.designProperty("标题菜单_代码", "Height", -1);
  }

  static Object lambda76() {
    return screen.designProperty("标题菜单_代码", "Shape", 0);
  }

  static Object lambda77() {
    return screen.designProperty("标题菜单_代码", "Enabled", true);
  }

  static Object lambda78() {
    return screen.designProperty("标题中部", "Width", -1);
  }

  static Object lambda79() {
    return screen.designProperty("标题中部", "Height", -1);
  }

  static Object lambda80() {
    return screen.designProperty("标题中部", "AlignHorizontal", 3);
  }

  static Object lambda81() {
    return screen.designProperty("标题中部", "AlignVertical", 2);
  }

  static Object lambda82() {
    return screen.designProperty("标题中部", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda83() {
    return screen.designProperty("标题菜单_LOGO", "Picture", "logo.png");
  }

  static Object lambda84() {
    return screen.designProperty("标题菜单_LOGO", "Width", 32);
  }

  static Object lambda85() {
    return screen.designProperty("标题菜单_LOGO", "Height", 32);
  }

  static Object lambda86() {
    return screen.designProperty("标题菜单_LOGO", "ScalePictureToFit", true);
  }

  static Object lambda87() {
    return screen.designProperty("标题菜单_LOGO", "Clickable", true);
  }

  static Object lambda88() {
    return screen.designProperty("标题菜单_LOGO", "Shape", 0);
  }

  static Object lambda89() {
    return screen.designProperty("标题间隔2", "Width", 8);
  }

  static Object lambda90() {
    return screen.designProperty("标题间隔2", "Height", -1);
  }

  static Object lambda91() {
    return screen.designProperty("标题菜单_上一步", "Text", "上一步");
  }

  static Object lambda92() {
    return screen.designProperty("标题菜单_上一步", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda93() {
    return screen.designProperty("标题菜单_上一步", "TextColor", 0xFF212121);
  }

  static Object lambda94() {
    return screen.designProperty("标题菜单_上一步", "FontSize", 14f);
  }

  static Object lambda95() {
    return screen.designProperty("标题菜单_上一步", "Height", -1);
  }

  static Object lambda96() {
    return screen.designProperty("标题菜单_上一步", "Shape", 0);
  }

  static Object lambda97() {
    return screen.designProperty("标题菜单_上一步", "Enabled", true);
  }

  static Object lambda98() {
    return screen.designProperty("标题菜单_下一步", "Text", "下一步");
  }

  static Object lambda99() {
    return screen.designProperty("标题菜单_下一步", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda100() {
    return screen.designProperty("标题菜单_下一步", "TextColor", 0xFF212121);
  }

  static Object lambda101() {
    return screen.designProperty("标题菜单_下一步", "FontSize", 14f);
  }

  static Object lambda102() {
    return screen.designProperty("标题菜单_下一步", "Height", -1);
  }

  static Object lambda103() {
    return screen.designProperty("标题菜单_下一步", "Shape", 0);
  }

  static Object lambda104() {
    return screen.designProperty("标题菜单_下一步", "Enabled", true);
  }

  static Object lambda105() {
    return screen.designProperty("标题间隔", "Width", 8);
  }

  static Object lambda106() {
    return screen.designProperty("标题间隔", "Height", -1);
  }

  static Object lambda107() {
    return screen.designProperty("标题菜单_更多", "Text", "更多");
  }

  static Object lambda108() {
    return screen.designProperty("标题菜单_更多", "BackgroundColor", 0xFF90CAF9);
  }

  static Object lambda109() {
    return screen.designProperty("标题菜单_更多", "TextColor", 0xFF212121);
  }

  static Object lambda110() {
    return screen.designProperty("标题菜单_更多", "FontSize", 14f);
  }

  static Object lambda111() {
    return screen.designProperty("标题菜单_更多", "Height", -1);
  }

  static Object lambda112() {
    return screen.designProperty("标题菜单_更多", "Shape", 0);
  }

  static Object lambda113() {
    return screen.designProperty("标题菜单_更多", "Enabled", true);
  }

  static Object lambda114() {
    return screen.designProperty("菜单栏", "Visible", false);
  }

  static Object lambda115() {
    return screen.designProperty("菜单栏", "Width", -1);
  }

  static Object lambda116() {
    return screen.designProperty("菜单栏", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda117() {
    return screen.designProperty("菜单栏", "AlignHorizontal", 1);
  }

  static Object lambda118() {
    return screen.designProperty("菜单栏", "AlignVertical", 1);
  }

  static Object lambda119() {
    return screen.designProperty("文件菜单", "Visible", false);
  }

  static Object lambda120() {
    return screen.designProperty("文件菜单", "Width", 120);
  }

  static Object lambda121() {
    return screen.designProperty("文件菜单", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda122() {
    return screen.designProperty("文件菜单", "AlignHorizontal", 1);
  }

  static Object lambda123() {
    return screen.designProperty("文件菜单", "AlignVertical", 1);
  }

  static Object lambda124() {
    return screen.designProperty("文件_新建", "Text", "新建");
  }

  static Object lambda125() {
    return screen.designProperty("文件_新建", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda126() {
    return screen.designProperty("文件_新建", "TextColor", 0xFF212121);
  }

  static Object lambda127() {
    return screen.designProperty("文件_新建", "FontSize", 14f);
  }

  static Object lambda128() {
    return screen.designProperty("文件_新建", "Width", -1);
  }

  static Object lambda129() {
    return screen.designProperty("文件_新建", "Height", 40);
  }

  static Object lambda130() {
    return screen.designProperty("文件_新建", "Shape", 0);
  }

  static Object lambda131() {
    return screen.designProperty("文件_新建", "Enabled", true);
  }

  static Object lambda132() {
    return screen.designProperty("文件_打开", "Text", "打开");
  }

  static Object lambda133() {
    return screen.designProperty("文件_打开", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda134() {
    return screen.designProperty("文件_打开", "TextColor", 0xFF212121);
  }

  static Object lambda135() {
    return screen.designProperty("文件_打开", "FontSize", 14f);
  }

  static Object lambda136() {
    return screen.designProperty("文件_打开", "Width", -1);
  }

  static Object lambda137() {
    return screen.designProperty("文件_打开", "Height", 40);
  }

  static Object lambda138() {
    return screen.designProperty("文件_打开", "Shape", 0);
  }

  static Object lambda139() {
    return screen.designProperty("文件_打开", "Enabled", true);
  }

  static Object lambda140() {
    return screen.designProperty("文件_线1", "Text", "");
  }

  static Object lambda141() {
    return screen.designProperty("文件_线1", "Width", -1);
  }

  static Object lambda142() {
    return screen.designProperty("文件_线1", "Height", 1);
  }

  static Object lambda143() {
    return screen.designProperty("文件_线1", "BackgroundColor", 0xFF616161);
  }

  static Object lambda144() {
    return screen.designProperty("文件_线1", "FontSize", 1f);
  }

  static Object lambda145() {
    return screen.designProperty("文件_保存", "Text", "保存");
  }

  static Object lambda146() {
    return screen.designProperty("文件_保存", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda147() {
    return screen.designProperty("文件_保存", "TextColor", 0xFF212121);
  }

  static Object lambda148() {
    return screen.designProperty("文件_保存", "FontSize", 14f);
  }

  static Object lambda149() {
    return screen.designProperty("文件_保存", "Width", -1);
  }

  static Object lambda150() {
    return screen.designProperty("文件_保存", "Height", 40);
  }

  static Object lambda151() {
    return screen.designProperty("文件_保存", "Shape", 0);
  }

  static Object lambda152() {
    return screen.designProperty("文件_保存", "Enabled", true);
  }

  static Object lambda153() {
    return screen.designProperty("文件_线2", "Text", "");
  }

  static Object lambda154() {
    return screen.designProperty("文件_线2", "Width", -1);
  }

  static Object lambda155() {
    return screen.designProperty("文件_线2", "Height", 1);
  }

  static Object lambda156() {
    return screen.designProperty("文件_线2", "BackgroundColor", 0xFF616161);
  }

  static Object lambda157() {
    return screen.designProperty("文件_线2", "FontSize", 1f);
  }

  static Object lambda158() {
    return screen.designProperty("文件_分享代码", "Text", "分享代码");
  }

  static Object lambda159() {
    return screen.designProperty("文件_分享代码", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda160() {
    return screen.designProperty("文件_分享代码", "TextColor", 0xFF212121);
  }

  static Object lambda161() {
    return screen.designProperty("文件_分享代码", "FontSize", 14f);
  }

  static Object lambda162() {
    return screen.designProperty("文件_分享代码", "Width", -1);
  }

  static Object lambda163() {
    return screen.designProperty("文件_分享代码", "Height", 40);
  }

  static Object lambda164() {
    return screen.designProperty("文件_分享代码", "Shape", 0);
  }

  static Object lambda165() {
    return screen.designProperty("文件_分享代码", "Enabled", true);
  }

  static Object lambda166() {
    return screen.designProperty("文件_获取分享", "Text", "获取分享");
  }

  static Object lambda167() {
    return screen.designProperty("文件_获取分享", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda168() {
    return screen.designProperty("文件_获取分享", "TextColor", 0xFF212121);
  }

  static Object lambda169() {
    return screen.designProperty("文件_获取分享", "FontSize", 14f);
  }

  static Object lambda170() {
    return screen.designProperty("文件_获取分享", "Width", -1);
  }

  static Object lambda171() {
    return screen.designProperty("文件_获取分享", "Height", 40);
  }

  static Object lambda172() {
    return screen.designProperty("文件_获取分享", "Shape", 0);
  }

  static Object lambda173() {
    return screen.designProperty("文件_获取分享", "Enabled", true);
  }

  static Object lambda174() {
    return screen.designProperty("菜单间隔", "Width", -1);
  }

  static Object lambda175() {
    return screen.designProperty("菜单间隔", "Height", 1);
  }

  static Object lambda176() {
    return screen.designProperty("更多菜单", "Visible", false);
  }

  static Object lambda177() {
    return screen.designProperty("更多菜单", "Width", 140);
  }

  static Object lambda178() {
    return screen.designProperty("更多菜单", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda179() {
    return screen.designProperty("更多菜单", "AlignHorizontal", 1);
  }

  static Object lambda180() {
    return screen.designProperty("更多菜单", "AlignVertical", 1);
  }

  static Object lambda181() {
    return screen.designProperty("更多_监视器", "Text", "监视器");
  }

  static Object lambda182() {
    return screen.designProperty("更多_监视器", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda183() {
    return screen.designProperty("更多_监视器", "TextColor", 0xFF212121);
  }

  static Object lambda184() {
    return screen.designProperty("更多_监视器", "FontSize", 14f);
  }

  static Object lambda185() {
    return screen.designProperty("更多_监视器", "Width", -1);
  }

  static Object lambda186() {
    return screen.designProperty("更多_监视器", "Height", 40);
  }

  static Object lambda187() {
    return screen.designProperty("更多_监视器", "Shape", 0);
  }

  static Object lambda188() {
    return screen.designProperty("更多_监视器", "Enabled", true);
  }

  static Object lambda189() {
    return screen.designProperty("更多——帮助", "Text", "帮助");
  }

  static Object lambda190() {
    return screen.designProperty("更多——帮助", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda191() {
    return screen.designProperty("更多——帮助", "TextColor", 0xFF212121);
  }

  static Object lambda192() {
    return screen.designProperty("更多——帮助", "FontSize", 14f);
  }

  static Object lambda193() {
    return screen.designProperty("更多——帮助", "Width", -1);
  }

  static Object lambda194() {
    return screen.designProperty("更多——帮助", "Height", 40);
  }

  static Object lambda195() {
    return screen.designProperty("更多——帮助", "Shape", 0);
  }

  static Object lambda196() {
    return screen.designProperty("更多——帮助", "Enabled", true);
  }

  static Object lambda197() {
    return screen.designProperty("更多_蓝牙标记", "Text", "蓝牙标记");
  }

  static Object lambda198() {
    return screen.designProperty("更多_蓝牙标记", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda199() {
    return screen.designProperty("更多_蓝牙标记", "TextColor", 0xFF212121);
  }

  static Object lambda200() {
    return screen.designProperty("更多_蓝牙标记", "FontSize", 14f);
  }

  static Object lambda201() {
    return screen.designProperty("更多_蓝牙标记", "Width", -1);
  }

  static Object lambda202() {
    return screen.designProperty("更多_蓝牙标记", "Height", 40);
  }

  static Object lambda203() {
    return screen.designProperty("更多_蓝牙标记", "Shape", 0);
  }

  static Object lambda204() {
    return screen.designProperty("更多_蓝牙标记", "Enabled", true);
  }

  static Object lambda205() {
    return screen.designProperty("更多_线1", "Text", "");
  }

  static Object lambda206() {
    return screen.designProperty("更多_线1", "Width", -1);
  }

  static Object lambda207() {
    return screen.designProperty("更多_线1", "Height", 1);
  }

  static Object lambda208() {
    return screen.designProperty("更多_线1", "BackgroundColor", 0xFF616161);
  }

  static Object lambda209() {
    return screen.designProperty("更多_线1", "FontSize", 1f);
  }

  static Object lambda210() {
    return screen.designProperty("更多—版本检查", "Text", "版本检查");
  }

  static Object lambda211() {
    return screen.designProperty("更多—版本检查", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda212() {
    return screen.designProperty("更多—版本检查", "TextColor", 0xFF212121);
  }

  static Object lambda213() {
    return screen.designProperty("更多—版本检查", "FontSize", 14f);
  }

  static Object lambda214() {
    return screen.designProperty("更多—版本检查", "Width", -1);
  }

  static Object lambda215() {
    return screen.designProperty("更多—版本检查", "Height", 40);
  }

  static Object lambda216() {
    return screen.designProperty("更多—版本检查", "Shape", 0);
  }

  static Object lambda217() {
    return screen.designProperty("更多—版本检查", "Enabled", true);
  }

  static Object lambda218() {
    return screen.designProperty("更多—关于", "Text", "关于");
  }

  static Object lambda219() {
    return screen.designProperty("更多—关于", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda220() {
    return screen.designProperty("更多—关于", "TextColor", 0xFF212121);
  }

  static Object lambda221() {
    return screen.designProperty("更多—关于", "FontSize", 14f);
  }

  static Object lambda222() {
    return screen.designProperty("更多—关于", "Width", -1);
  }

  static Object lambda223() {
    return screen.designProperty("更多—关于", "Height", 40);
  }

  static Object lambda224() {
    return screen.designProperty("更多—关于", "Shape", 0);
  }

  static Object lambda225() {
    return screen.designProperty("更多—关于", "Enabled", true);
  }

  static Object lambda226() {
    return screen.designProperty("更多_线2", "Text", "");
  }

  static Object lambda227() {
    return screen.designProperty("更多_线2", "Width", -1);
  }

  static Object lambda228() {
    return screen.designProperty("更多_线2", "Height", 1);
  }

  static Object lambda229() {
    return screen.designProperty("更多_线2", "BackgroundColor", 0xFF616161);
  }

  static Object lambda230() {
    return screen.designProperty("更多_线2", "FontSize", 1f);
  }

  static Object lambda231() {
    return screen.designProperty("更多_编译错误", "Text", "编译错误");
  }

  static Object lambda232() {
    return screen.designProperty("更多_编译错误", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda233() {
    return screen.designProperty("更多_编译错误", "TextColor", 0xFF212121);
  }

  static Object lambda234() {
    return screen.designProperty("更多_编译错误", "FontSize", 14f);
  }

  static Object lambda235() {
    return screen.designProperty("更多_编译错误", "Width", -1);
  }

  static Object lambda236() {
    return screen.designProperty("更多_编译错误", "Height", 40);
  }

  static Object lambda237() {
    return screen.designProperty("更多_编译错误", "Shape", 0);
  }

  static Object lambda238() {
    return screen.designProperty("更多_编译错误", "Enabled", true);
  }

  static Object lambda239() {
    return screen.designProperty("编辑区", "Width", -1);
  }

  static Object lambda240() {
    return screen.designProperty("编辑区", "Height", -1);
  }

  static Object lambda241() {
    return screen.designProperty("编辑区", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda242() {
    return screen.designProperty("编辑区", "AlignHorizontal", 1);
  }

  static Object lambda243() {
    return screen.designProperty("编辑区", "AlignVertical", 1);
  }

  static Object lambda244() {
    return screen.designProperty("标签_加载提示", "Text", "编辑器加载中…");
  }

  static Object lambda245() {
    return screen.designProperty("标签_加载提示", "Height", 32);
  }

  static Object lambda246() {
    return screen.designProperty("标签_加载提示", "Width", -1);
  }

  static Object lambda247() {
    return screen.designProperty("标签_加载提示", "FontSize", 14f);
  }

  static Object lambda248() {
    return screen.designProperty("标签_加载提示", "TextColor", 0xFF616161);
  }

  static Object lambda249() {
    return screen.designProperty("标签_加载提示", "TextAlignment", 1);
  }

  static Object lambda250() {
    return screen.designProperty("标签_加载提示", "BackgroundColor", 0xFFF5F5F5);
  }

  static Object lambda251() {
    return screen.designProperty("主编程器", "Width", -1);
  }

  static Object lambda252() {
    return screen.designProperty("主编程器", "Height", -1);
  }

  static Object lambda253() {
    return screen.designProperty("主编程器", "HomeUrl", EDITOR_PAGE);
  }

  static Object lambda254() {
    return screen.designProperty("主编程器", "FollowLinks", false);
  }

  static Object lambda256() {
    return screen.designProperty("代码编程页", "Visible", false);
  }

  static Object lambda257() {
    return screen.designProperty("代码编程页", "Width", -1);
  }

  static Object lambda258() {
    return screen.designProperty("代码编程页", "Height", -1);
  }

  static Object lambda259() {
    return screen.designProperty("代码编程页", "HomeUrl", CODE_PAGE);
  }

  static Object lambda260() {
    return screen.designProperty("代码编程页", "FollowLinks", false);
  }

  static Object lambda261() {
    return screen.designProperty("标签_代码提示", "Visible", false);
  }

  static Object lambda262() {
    return screen.designProperty("标签_代码提示", "Text", "代码（只读）");
  }

  static Object lambda263() {
    return screen.designProperty("标签_代码提示", "Width", -1);
  }

  static Object lambda264() {
    return screen.designProperty("标签_代码提示", "FontSize", 12f);
  }

  static Object lambda265() {
    return screen.designProperty("标签_代码提示", "TextColor", 0xFF616161);
  }

  static Object lambda266() {
    return screen.designProperty("标签_代码提示", "BackgroundColor", 0xFFF5F5F5);
  }

  static Object lambda267() {
    return screen.designProperty("标签_编译错误", "Visible", false);
  }

  static Object lambda268() {
    return screen.designProperty("标签_编译错误", "Width", -1);
  }

  static Object lambda269() {
    return screen.designProperty("标签_编译错误", "FontSize", 12f);
  }

  static Object lambda272() {
    return screen.designProperty("标签_编译错误", "TextColor", 0xFFC62828);
  }

  static Object lambda273() {
    return screen.designProperty("标签_编译错误", "BackgroundColor", 0xFFF5F5F5);
  }

  static Object lambda274() {
    return screen.designProperty("帮助区", "Visible", false);
  }

  static Object lambda275() {
    return screen.designProperty("帮助区", "Width", -1);
  }

  static Object lambda278() {
    return screen.designProperty("帮助区", "Height", -1);
  }

  static Object lambda279() {
    return screen.designProperty("帮助区", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda280() {
    return screen.designProperty("水平布局16", "Width", -1);
  }

  static Object lambda281() {
    return screen.designProperty("水平布局16", "Height", 40);
  }

  static Object lambda282() {
    return screen.designProperty("水平布局16", "BackgroundColor", 0xFFBBDEFB);
  }

  static Object lambda283() {
    return screen.designProperty("水平布局16", "AlignVertical", 2);
  }

  static Object lambda284() {
    return screen.designProperty("水平布局16", "Clickable", true);
  }

  static Object lambda285() {
    return screen.designProperty("标签_《返回", "Text", "《返回");
  }

  static Object lambda286() {
    return screen.designProperty("标签_《返回", "BackgroundColor", 0xFFBBDEFB);
  }

  static Object lambda287() {
    return screen.designProperty("标签_《返回", "FontSize", 16f);
  }

  static Object lambda288() {
    return screen.designProperty("标签_《返回", "TextColor", 0xFF1565C0);
  }

  static Object lambda289() {
    return screen.designProperty("标签_《返回", "Height", -1);
  }

  static Object lambda290() {
    return screen.designProperty("标签_《返回", "Clickable", true);
  }

  static Object lambda291() {
    return screen.designProperty("图像框—帮助目录", "Picture", "contents.png");
  }

  static Object lambda292() {
    return screen.designProperty("图像框—帮助目录", "Width", 32);
  }

  static Object lambda293() {
    return screen.designProperty("图像框—帮助目录", "Height", 32);
  }

  static Object lambda294() {
    return screen.designProperty("图像框—帮助目录", "ScalePictureToFit", true);
  }

  static Object lambda295() {
    return screen.designProperty("图像框—帮助目录", "Clickable", true);
  }

  static Object lambda296() {
    return screen.designProperty("图像框—帮助目录", "Shape", 0);
  }

  static Object lambda297() {
    return screen.designProperty("标签_帮助标题", "Text", "帮助手册");
  }

  static Object lambda298() {
    return screen.designProperty("标签_帮助标题", "FontSize", 16f);
  }

  static Object lambda299() {
    return screen.designProperty("标签_帮助标题", "FontBold", true);
  }

  static Object lambda300() {
    return screen.designProperty("标签_帮助标题", "TextColor", 0xFF212121);
  }

  static Object lambda301() {
    return screen.designProperty("标签_帮助标题", "Height", -1);
  }

  static Object lambda302() {
    return screen.designProperty("下拉框—帮助目录", "Width", -1);
  }

  static Object lambda303() {
    return screen.designProperty("下拉框—帮助目录", "Prompt", "帮助目录");
  }

  static Object lambda304() {
    return screen.designProperty("下拉框—帮助目录", "ElementsFromString", HELP_CHAPTERS);
  }

  static Object lambda305() {
    return screen.designProperty("下拉框—帮助目录", "SelectedTextColor", 0xFF1565C0);
  }

  static Object lambda306() {
    return screen.designProperty("下拉框—帮助目录", "SelectedFontSize", 14f);
  }

  static Object lambda307() {
    return screen.designProperty("下拉框—帮助目录", "FontSize", 14f);
  }

  static Object lambda308() {
    return screen.designProperty("下拉框—帮助目录", "TextColor", 0xFF212121);
  }

  static Object lambda309() {
    return screen.designProperty("网页浏览框——帮助手册", "Width", -1);
  }

  static Object lambda310() {
    return screen.designProperty("网页浏览框——帮助手册", "Height", -1);
  }

  static Object lambda311() {
    return screen.designProperty("网页浏览框——帮助手册", "HomeUrl", HELP_PAGE);
  }

  static Object lambda312() {
    return screen.designProperty("网页浏览框——帮助手册", "FollowLinks", true);
  }

  static Object lambda313() {
    return screen.designProperty("打开区", "Visible", false);
  }

  static Object lambda314() {
    return screen.designProperty("打开区", "Width", -1);
  }

  static Object lambda315() {
    return screen.designProperty("打开区", "Height", -1);
  }

  static Object lambda316() {
    return screen.designProperty("打开区", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda317() {
    return screen.designProperty("标签_打开提示", "Text", "点选打开，长按删除");
  }

  static Object lambda318() {
    return screen.designProperty("标签_打开提示", "Height", 32);
  }

  static Object lambda319() {
    return screen.designProperty("标签_打开提示", "Width", -1);
  }

  static Object lambda320() {
    return screen.designProperty("标签_打开提示", "FontSize", 12f);
  }

  static Object lambda321() {
    return screen.designProperty("标签_打开提示", "TextColor", 0xFF616161);
  }

  static Object lambda322() {
    return screen.designProperty("标签_打开提示", "BackgroundColor", 0xFFBBDEFB);
  }

  static Object lambda323() {
    return screen.designProperty("标签_文件数量", "Text", "");
  }

  static Object lambda324() {
    return screen.designProperty("标签_文件数量", "Width", -1);
  }

  static Object lambda325() {
    return screen.designProperty("标签_文件数量", "FontSize", 12f);
  }

  static Object lambda326() {
    return screen.designProperty("标签_文件数量", "TextColor", 0xFF616161);
  }

  static Object lambda327() {
    return screen.designProperty("标签_文件数量", "TextAlignment", 2);
  }

  static Object lambda328() {
    return screen.designProperty("打开_文件列表", "Width", -1);
  }

  static Object lambda329() {
    return screen.designProperty("打开_文件列表", "Height", -1);
  }

  static Object lambda330() {
    return screen.designProperty("打开_文件列表", "FontSize", 16f);
  }

  static Object lambda331() {
    return screen.designProperty("打开_文件列表", "TextColor", 0xFF212121);
  }

  static Object lambda332() {
    return screen.designProperty("打开_文件列表", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda333() {
    return screen.designProperty("状态栏", "Width", -1);
  }

  static Object lambda334() {
    return screen.designProperty("状态栏", "Height", 24);
  }

  static Object lambda335() {
    return screen.designProperty("状态栏", "BackgroundColor", 0xFFBBDEFB);
  }

  static Object lambda336() {
    return screen.designProperty("状态栏", "AlignHorizontal", 1);
  }

  static Object lambda337() {
    return screen.designProperty("状态栏", "AlignVertical", 2);
  }

  static Object lambda338() {
    return screen.designProperty("标签_版本", "Text", "v1.0");
  }

  static Object lambda339() {
    return screen.designProperty("标签_版本", "FontSize", 12f);
  }

  static Object lambda340() {
    return screen.designProperty("标签_版本", "TextColor", 0xFF616161);
  }

  static Object lambda341() {
    return screen.designProperty("标签_版本", "TextAlignment", 2);
  }

  static Object lambda342() {
    return screen.designProperty("标签_版本", "Height", -1);
  }

  static Object lambda343() {
    return screen.designProperty("标签_当前文件", "Text", "未命名");
  }

  static Object lambda344() {
    return screen.designProperty("标签_当前文件", "Width", -1);
  }

  static Object lambda345() {
    return screen.designProperty("标签_当前文件", "FontSize", 12f);
  }

  static Object lambda346() {
    return screen.designProperty("标签_当前文件", "TextColor", 0xFF212121);
  }

  static Object lambda347() {
    return screen.designProperty("标签_当前文件", "TextAlignment", 0);
  }

  static Object lambda348() {
    return screen.designProperty("状态间隔", "Width", 8);
  }

  static Object lambda349() {
    return screen.designProperty("状态间隔", "Height", -1);
  }

  static Object lambda350() {
    return screen.designProperty("标签_上传进度", "Visible", false);
  }

  static Object lambda351() {
    return screen.designProperty("标签_上传进度", "Text", "");
  }

  static Object lambda352() {
    return screen.designProperty("标签_上传进度", "FontSize", 12f);
  }

  static Object lambda353() {
    return screen.designProperty("标签_上传进度", "TextColor", 0xFF1565C0);
  }

  static Object lambda354() {
    return screen.designProperty("标签_上传进度", "TextAlignment", 2);
  }

  static Object lambda355() {
    return screen.designProperty("标签_上传进度", "FontBold", true);
  }

  static Object lambda356() {
    return screen.designProperty("监视区", "Width", -1);
  }

  static Object lambda357() {
    return screen.designProperty("监视区", "Height", 360);
  }

  static Object lambda358() {
    return screen.designProperty("监视区", "BackgroundColor", 0xFF263238);
  }

  static Object lambda359() {
    return screen.designProperty("监视区", "AlignHorizontal", 1);
  }

  static Object lambda360() {
    return screen.designProperty("监视标题栏", "Width", -1);
  }

  static Object lambda361() {
    return screen.designProperty("监视标题栏", "Height", 40);
  }

  static Object lambda362() {
    return screen.designProperty("监视标题栏", "BackgroundColor", 0xFFBBDEFB);
  }

  static Object lambda363() {
    return screen.designProperty("监视标题栏", "AlignVertical", 2);
  }

  static Object lambda364() {
    return screen.designProperty("标签_监视标题", "Text", "串口监视器");
  }

  static Object lambda365() {
    return screen.designProperty("标签_监视标题", "TextColor", 0xFF212121);
  }

  static Object lambda366() {
    return screen.designProperty("标签_监视标题", "FontSize", 16f);
  }

  static Object lambda367() {
    return screen.designProperty("标签_监视标题", "Width", -1);
  }

  static Object lambda368() {
    return screen.designProperty("标签_监视标题", "TextAlignment", 1);
  }

  static Object lambda369() {
    return screen.designProperty("标签_监视标题", "FontBold", true);
  }

  static Object lambda370() {
    return screen.designProperty("标签_Clear", "Text", "Clear");
  }

  static Object lambda371() {
    return screen.designProperty("标签_Clear", "BackgroundColor", 0xFFBBDEFB);
  }

  static Object lambda372() {
    return screen.designProperty("标签_Clear", "FontSize", 16f);
  }

  static Object lambda373() {
    return screen.designProperty("标签_Clear", "TextColor", 0xFF1565C0);
  }

  static Object lambda374() {
    return screen.designProperty("标签_Clear", "Height", -1);
  }

  static Object lambda375() {
    return screen.designProperty("标签_Clear", "Clickable", true);
  }

  static Object lambda376() {
    return screen.designProperty("标签_监视设备", "Height", 24);
  }

  static Object lambda377() {
    return screen.designProperty("标签_监视设备", "Text", "");
  }

  static Object lambda378() {
    return screen.designProperty("标签_监视设备", "Width", -1);
  }

  static Object lambda379() {
    return screen.designProperty("标签_监视设备", "FontSize", 12f);
  }

  static Object lambda380() {
    return screen.designProperty("标签_监视设备", "TextColor", 0xFFB2FF59);
  }

  static Object lambda381() {
    return screen.designProperty("标签_监视设备", "BackgroundColor", 0xFF263238);
  }

  static Object lambda382() {
    return screen.designProperty("监视滚动区", "Width", -1);
  }

  static Object lambda383() {
    return screen.designProperty("监视滚动区", "Height", -1);
  }

  static Object lambda384() {
    return screen.designProperty("监视滚动区", "BackgroundColor", 0xFF263238);
  }

  static Object lambda385() {
    return screen.designProperty("标签_监视日志", "Text", "");
  }

  static Object lambda386() {
    return screen.designProperty("标签_监视日志", "Width", -1);
  }

  static Object lambda387() {
    return screen.designProperty("标签_监视日志", "FontSize", 12f);
  }

  static Object lambda388() {
    return screen.designProperty("标签_监视日志", "TextColor", 0xFFB2FF59);
  }

  static Object lambda389() {
    return screen.designProperty("标签_监视日志", "BackgroundColor", 0xFF263238);
  }

  static Object lambda390() {
    return screen.designProperty("标签_监视日志", "TextAlignment", 0);
  }

  static Object lambda391() {
    return screen.designProperty("发送栏", "Width", -1);
  }

  static Object lambda392() {
    return screen.designProperty("发送栏", "Height", 48);
  }

  static Object lambda393() {
    return screen.designProperty("发送栏", "AlignVertical", 2);
  }

  static Object lambda394() {
    return screen.designProperty("发送栏", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda395() {
    return screen.designProperty("文本框_发送内容", "Width", -1);
  }

  static Object lambda396() {
    return screen.designProperty("文本框_发送内容", "Hint", "输入要发送的文字");
  }

  static Object lambda397() {
    return screen.designProperty("文本框_发送内容", "FontSize", 14f);
  }

  static Object lambda398() {
    return screen.designProperty("文本框_发送内容", "TextColor", 0xFF212121);
  }

  static Object lambda399() {
    return screen.designProperty("按钮_发送", "Text", "发送");
  }

  static Object lambda400() {
    return screen.designProperty("按钮_发送", "BackgroundColor", 0xFF1565C0);
  }

  static Object lambda401() {
    return screen.designProperty("按钮_发送", "TextColor", Component.COLOR_WHITE);
  }

  static Object lambda402() {
    return screen.designProperty("按钮_发送", "FontSize", 14f);
  }

  static Object lambda403() {
    return screen.designProperty("按钮_发送", "Height", -1);
  }

  static Object lambda404() {
    return screen.designProperty("按钮_发送", "Shape", 1);
  }

  static Object lambda405() {
    return screen.designProperty("连接区", "Width", -1);
  }

  static Object lambda406() {
    return screen.designProperty("连接区", "Height", 360);
  }

  static Object lambda407() {
    return screen.designProperty("连接区", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda408() {
    return screen.designProperty("连接区", "AlignHorizontal", 3);
  }

  static Object lambda409() {
    return screen.designProperty("标签_连接标题", "Text", "连接蓝牙");
  }

  static Object lambda410() {
    return screen.designProperty("标签_连接标题", "FontSize", 18f);
  }

  static Object lambda411() {
    return screen.designProperty("标签_连接标题", "FontBold", true);
  }

  static Object lambda412() {
    return screen.designProperty("标签_连接标题", "Width", -1);
  }

  static Object lambda413() {
    return screen.designProperty("标签_连接标题", "TextAlignment", 1);
  }

  static Object lambda414() {
    return screen.designProperty("标签_扫描状态", "Text", "正在扫描…");
  }

  static Object lambda415() {
    return screen.designProperty("标签_扫描状态", "FontSize", 12f);
  }

  static Object lambda416() {
    return screen.designProperty("标签_扫描状态", "TextColor", 0xFF616161);
  }

  static Object lambda417() {
    return screen.designProperty("标签_扫描状态", "Width", -1);
  }

  static Object lambda418() {
    return screen.designProperty("标签_扫描状态", "TextAlignment", 1);
  }

  static Object lambda419() {
    return screen.designProperty("标签_蓝牙标记", "Text", "");
  }

  static Object lambda420() {
    return screen.designProperty("标签_蓝牙标记", "Width", -1);
  }

  static Object lambda421() {
    return screen.designProperty("标签_蓝牙标记", "FontSize", 12f);
  }

  static Object lambda422() {
    return screen.designProperty("标签_蓝牙标记", "TextColor", 0xFF616161);
  }

  static Object lambda423() {
    return screen.designProperty("标签_蓝牙标记", "TextAlignment", 1);
  }

  static Object lambda424() {
    return screen.designProperty("标签_连接提示", "Text", "点选设备即可连接");
  }

  static Object lambda425() {
    return screen.designProperty("标签_连接提示", "Width", -1);
  }

  static Object lambda426() {
    return screen.designProperty("标签_连接提示", "FontSize", 12f);
  }

  static Object lambda427() {
    return screen.designProperty("标签_连接提示", "TextColor", 0xFF616161);
  }

  static Object lambda428() {
    return screen.designProperty("标签_连接提示", "TextAlignment", 1);
  }

  static Object lambda429() {
    return screen.designProperty("蓝牙列表", "Width", -1);
  }

  static Object lambda430() {
    return screen.designProperty("蓝牙列表", "Height", -1);
  }

  static Object lambda431() {
    return screen.designProperty("蓝牙列表", "FontSize", 14f);
  }

  static Object lambda432() {
    return screen.designProperty("蓝牙列表", "TextColor", 0xFF212121);
  }

  static Object lambda436() {
    return screen.designProperty("蓝牙列表", "BackgroundColor", Component.COLOR_WHITE);
  }

  static Object lambda437() {
    return screen.designProperty("连接间隔", "Width", -1);
  }

  static Object lambda439() {
    return screen.designProperty("连接间隔", "Height", 8);
  }

  static Object lambda440() {
    return screen.designProperty("按钮_更换连接设备", "Text", "更换连接设备");
  }

  static Object lambda441() {
    return screen.designProperty("按钮_更换连接设备", "Width", -1);
  }

  static Object lambda442() {
    return screen.designProperty("按钮_更换连接设备", "BackgroundColor", 0xFFE3F2FD);
  }

  static Object lambda443() {
    return screen.designProperty("按钮_更换连接设备", "TextColor", 0xFF212121);
  }

  static Object lambda444() {
    return screen.designProperty("按钮_更换连接设备", "FontSize", 14f);
  }

  static Object lambda446() {
    return screen.designProperty("按钮_更换连接设备", "Height", 40);
  }

  static Object lambda447() {
    return screen.designProperty("按钮_更换连接设备", "Shape", 1);
  }

  static Object lambda449() {
    return screen.designProperty("BluetoothLE1", "AutoReconnect", false);
  }

  static Object lambda450() {
    return screen.designProperty("HTTP分享代码", "Timeout", 10000);
  }

  static Object lambda451() {
    return screen.designProperty("HTTP分享代码", "SaveResponse", false);
  }

  static Object lambda452() {
    return screen.designProperty("HTTP分享代码", "RequestHeaders",
        headers("Content-Type", "text/plain; charset=utf-8"));
  }

  static Object lambda453() {
    return screen.designProperty("HTTP获取分享文件", "Timeout", 10000);
  }

  static Object lambda454() {
    return screen.designProperty("HTTP获取分享文件", "SaveResponse", false);
  }

  static Object lambda455() {
    return screen.designProperty("HTTP获取分享文件", "RequestHeaders",
        headers("Accept", "text/plain"));
  }

  static Object lambda456() {
    return screen.designProperty("HTTP客户端_版本检查", "Timeout", 10000);
  }

  static Object lambda461() {
    return screen.designProperty("HTTP客户端_版本检查", "SaveResponse", false);
  }

  static Object lambda462() {
    return screen.designProperty("HTTP客户端_版本检查", "RequestHeaders",
        headers("Accept", "text/plain"));
  }

  static Object lambda463() {
    return screen.designProperty("程序间发送延时", "TimerInterval", 50);
  }

  static Object lambda464() {
    return screen.designProperty("程序间发送延时", "TimerEnabled", false);
  }

  static Object lambda465() {
    return screen.designProperty("等待程序中断", "TimerInterval", 200);
  }

  static Object lambda466() {
    return screen.designProperty("等待程序中断", "TimerEnabled", false);
  }
}
