/*
 * Routes each call on a Kawa ModuleMethod to the Screen1 code it is bound to, choosing the target
 * by the method's selector number and by how many arguments the call carries. Calls go through two
 * kinds of methods. A matchN method (N from 0 to 4) checks the arguments, writes them with the
 * procedure and the count into the CallContext, and returns 0, or it returns a negative code that
 * names the bad argument position. An applyN method with the same N makes the call, with its own
 * checks that allow null. Targets are instance methods reached through the shared $main reference
 * or static Screen1 methods, and calls with no Java result return Values.empty.
 */
package welnelio.wnXiaoYingXingEN;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Holds no state of its own beyond $main. Each case either forwards to that Screen1 instance or
 * calls a static Screen1 method, so one frame serves the selectors of every arity. The switch
 * numbers are the only link between a ModuleMethod and its target, so a selector has to keep
 * meaning the same target in every arity table that lists it.
 */
public class Screen1$frame extends ModuleBody {
    /**
     * Screen1 instance that every non-static case calls through. Nothing in this class assigns it,
     * so it must be set before the first call reaches an instance case. Static lambda cases run
     * without it; an instance case reached while it is null throws NullPointerException.
     */
    Screen1 $main;

    /**
     * Runs one-argument procedures. Selectors 16, 18 and 20 require a Symbol and check it here,
     * because a caller may call apply1 without going through match1. Every other case passes arg1
     * on untyped and leaves any type rule to the target. Selectors 16 and 20 also have
     * two-argument forms in apply2, so the same selector reaches a different overload depending on
     * the argument count.
     */
    public Object apply1(ModuleMethod moduleMethod, Object arg1) throws Throwable {
        switch (moduleMethod.selector) {
            // A failed check throws WrongType
            // naming the procedure and position 1, which is the same position match1 encodes as
            // -786431.
            case 16: {
                // Null passes this check and reaches the target as a null Symbol; only a non-null
                // value of another type is refused. A String argument is rejected, but null goes
                // through to lookupInFormEnvironment(null).
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "lookup-in-form-environment",
                            1, arg1);
                }
                return this.$main.lookupInFormEnvironment((Symbol) arg1);
            }
            // Uses the same null-tolerant Symbol check as case 16, but the target returns a Java
            // boolean instead of an Object, so the result needs boxing.
            case 18: {
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "is-bound-in-form-environment",
                            1, arg1);
                }
                // Returns the shared Boolean.TRUE or Boolean.FALSE constant instead of allocating,
                // so a caller receives one of exactly two objects.
                return this.$main.isBoundInFormEnvironment((Symbol) arg1) ? Boolean.TRUE : Boolean.FALSE;
            }
            // Global-variable counterpart of case 16. This one-argument form passes only the
            // Symbol, while apply2 case 20 passes a second value along with it.
            case 20: {
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "lookup-in-global-var-environment",
                            1, arg1);
                }
                return this.$main.lookupInGlobalVarEnvironment((Symbol) arg1);
            }
            // addToFormDoAfterCreation has no result, and every apply method must return an
            // Object, so the case returns Values.empty, Kawa's zero-value result, instead of null.
            // The argument is passed unchecked, so null reaches the target as is.
            case 25:
                this.$main.addToFormDoAfterCreation(arg1);

                return Values.empty;
            case 26:
                // Unlike case 25, the value from getSimpleName is returned directly, with no
                // wrapping and no check on arg1.
                return this.$main.getSimpleName(arg1);
            // Static Screen1 methods do not touch $main, so cases like this run even before the
            // field is set. The lambda number cannot be computed from the selector: 53 calls
            // lambda25 and 54 calls lambda27. Each mapping has to be read from its own case.
            case 53:
                return Screen1.lambda25(arg1);
            case 54:
                return Screen1.lambda27(arg1);
            case 56:
                return Screen1.lambda28(arg1);
            case 57:
                return Screen1.lambda30(arg1);
            case 81:
                return Screen1.lambda51(arg1);
            case 82:
                return Screen1.lambda53(arg1);
            case 92:
                return Screen1.lambda64(arg1);
            // The order is not even increasing here: 92 calls lambda64 and 93 calls lambda63, so a
            // higher selector does not imply a higher lambda number.
            case 93:
                return Screen1.lambda63(arg1);
            // Instance handlers receive the single argument untouched. Whatever the caller
            // supplied, null included, is passed on, and its handling is left to the Screen1
            // method.
            case 298:
                return this.$main.主编程器$PageLoaded(arg1);
            case 301:
                return Screen1.lambda255(arg1);
            case 302:
                return this.$main.代码编程页$PageLoaded(arg1);
            case 319:
                return this.$main.下拉框$2014帮助目录$AfterSelecting(arg1);
            case 324:
                return Screen1.lambda277(arg1);
            case 325:
                return Screen1.lambda276(arg1);
            case 326:
                return this.$main.网页浏览框$2014$2014帮助手册$PageLoaded(arg1);
            // In apply1, every selector above 489 except 510 reaches an instance method. Selector
            // 492 takes one argument here, while its neighbours 491 and 494 are three-argument
            // cases in apply3. Moving a selector to another arity therefore changes which apply
            // and match methods must list it.
            case 492:
                return this.$main.BluetoothLE1$ConnectionFailed(arg1);
            case 497:
                return this.$main.对话框_文件保存$AfterTextInput(arg1);
            case 507:
                return this.$main.对话框_分享码输入$AfterTextInput(arg1);
            case 509:
                return this.$main.删除文件提示$AfterChoosing(arg1);
            case 510:
                return Screen1.lambda448(arg1);
            case 511:
                return this.$main.信息对话框_分享代码$AfterChoosing(arg1);
            case 526:
                return this.$main.信息对话框_版本升级$AfterChoosing(arg1);
            case 533:
                return this.$main.信息对话框_关于$AfterChoosing(arg1);
            case 536:
                return this.$main.对话框_蓝牙标记$AfterTextInput(arg1);
            // Any selector not listed here goes to ModuleBody's own apply1, including selectors
            // that exist only in other arities. Adding a one-argument procedure means adding a
            // case both here and in match1.
            default:
                return super.apply1(moduleMethod, arg1);
        }
    }

    // A negative result reports an argument of the wrong type; the low bits give its position.
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        // Prepares a one-argument call without running it. On success, arg1 goes into value1, the
        // procedure into proc and the count 1 into pc, and the method returns 0. The case list
        // matches apply1's selectors one for one.
        switch (moduleMethod.selector) {
            case 16:
                // instanceof is false for null, so unlike apply1 this check refuses a null
                // argument. A null Symbol can reach lookupInFormEnvironment only through a direct
                // apply1 call.
                if (!(arg1 instanceof Symbol)) {
                    // -786431 is -786432 + 1: the base marks a type mismatch and the added 1 names
                    // argument position 1.
                    return -786431;
                }
                // Nothing is written to the CallContext until the type check has passed, so a
                // refused argument is never stored in value1 by this selector.
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                // pc records how many values were stored, 1 here, so the count travels with value1
                // and agrees with the arity table that lists this selector.
                callContext.pc = 1;
                return 0;
            case 18:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 20:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            // These selectors take any object, null included, so they share one unconditional path
            // that stores the argument and reports a match with 0.
            case 25:
            case 26:
            case 53:
            case 54:
            case 56:
            case 57:
            case 81:
            case 82:
            case 92:
            case 93:
            case 298:
            case 301:
            case 302:
            case 319:
            case 324:
            case 325:
            case 326:
            case 492:
            case 497:
            case 507:
            case 509:
            case 510:
            case 511:
            case 526:
            case 533:
            case 536:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            // Selectors not listed here go to ModuleBody's match1, which decides the result for
            // procedures this frame does not handle with one argument.
            default:
                return super.match1(moduleMethod, arg1, callContext);
        }
    }

    /**
     * Runs procedures that take no arguments, which covers most selectors in this frame. These
     * include the environment accessors 12 to 14, the $define step at 30, and the long runs of
     * static lambdas and instance handlers. Gaps in the numbering are selectors handled by another
     * arity; for example, 53 and 54 are in apply1.
     */
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            // Selectors 12, 13 and 14 return objects supplied by $main, so like every instance
            // case they need the field set. Whatever Screen1 returns is passed to the caller
            // unchanged by this frame.
            case 12:
                return this.$main.$signature();
            case 13:
                return this.$main.$formEnvironment();
            case 14:
                return this.$main.$globalVarEnvironment();
            case 29:
                return Screen1.lambda2();
            // $define has no result, so the case answers with Values.empty. Compare cases 29 and
            // 31, whose static lambdas return their own values.
            case 30:
                this.$main.$define();

                return Values.empty;
            case 31:
                return Screen1.lambda3();
            case 32:
                return Screen1.lambda4();
            case 33:
                return Screen1.lambda5();
            case 34:
                return Screen1.lambda6();
            case 35:
                return Screen1.lambda7();
            case 36:
                return Screen1.lambda8();
            case 37:
                return Screen1.lambda9();
            case 38:
                return Screen1.lambda10();
            case 39:
                return Screen1.lambda11();
            case 40:
                return Screen1.lambda12();
            case 41:
                return Screen1.lambda13();
            case 42:
                return Screen1.lambda14();
            case 43:
                return Screen1.lambda15();
            case 44:
                return Screen1.lambda16();
            case 45:
                return Screen1.lambda17();
            case 46:
                return Screen1.lambda18();
            case 47:
                return Screen1.lambda19();
            case 48:
                return Screen1.lambda20();
            case 49:
                return Screen1.lambda21();
            case 50:
                return Screen1.lambda22();
            case 51:
                return Screen1.lambda23();
            case 52:
                return Screen1.lambda24();
            case 55:
                return Screen1.lambda26();
            case 58:
                return Screen1.lambda29();
            case 59:
                // The order runs backwards in this stretch: 59 calls lambda34 and 62 calls
                // lambda31. Then 63 to 67 call lambda39 down to lambda35, and 68 resumes upward
                // with lambda40.
                return Screen1.lambda34();
            case 60:
                return Screen1.lambda33();
            case 61:
                return Screen1.lambda32();
            case 62:
                return Screen1.lambda31();
            case 63:
                return Screen1.lambda39();
            case 64:
                return Screen1.lambda38();
            case 65:
                return Screen1.lambda37();
            case 66:
                return Screen1.lambda36();
            case 67:
                return Screen1.lambda35();
            case 68:
                return Screen1.lambda40();
            case 69:
                // Zero-argument instance handlers like this one return whatever Screen1 returns.
                // Between them, the static lambdas keep counting upward from where the previous
                // run stopped: 68 calls lambda40 and 70 calls lambda41.
                return this.$main.Screen1$Initialize();
            case 70:
                return Screen1.lambda41();
            case 71:
                return Screen1.lambda42();
            case 72:
                return Screen1.lambda43();
            case 73:
                return Screen1.lambda44();
            case 74:
                return this.$main.标题菜单_文件$Click();
            case 75:
                return Screen1.lambda45();
            case 76:
                return Screen1.lambda46();
            case 77:
                return Screen1.lambda47();
            case 78:
                return Screen1.lambda48();
            case 79:
                return Screen1.lambda49();
            case 80:
                return Screen1.lambda50();
            // Selector 83 follows 80 because 81 and 82 are one-argument cases in apply1.
            case 83:
                return this.$main.标题菜单_上传$Click();
            case 84:
                return Screen1.lambda55();
            case 85:
                return Screen1.lambda56();
            case 86:
                return Screen1.lambda57();
            case 87:
                return Screen1.lambda58();
            case 88:
                return Screen1.lambda59();
            case 89:
                return Screen1.lambda60();
            case 90:
                return Screen1.lambda61();
            case 91:
                return Screen1.lambda62();
            // Selectors 92 and 93 are one-argument cases in apply1, so the zero-argument list
            // jumps from 91 to 94.
            case 94:
                return this.$main.标题菜单_代码$Click();
            case 95:
                return Screen1.lambda65();
            case 96:
                return Screen1.lambda66();
            case 97:
                return Screen1.lambda67();
            case 98:
                return Screen1.lambda68();
            case 99:
                return Screen1.lambda69();
            case 100:
                return Screen1.lambda70();
            case 101:
                return this.$main.标题菜单_LOGO$Click();
            case 102:
                return Screen1.lambda71();
            case 103:
                return Screen1.lambda72();
            case 104:
                return Screen1.lambda73();
            case 105:
                return Screen1.lambda74();
            case 106:
                return this.$main.标题菜单_上一步$Click();
            case 107:
                return Screen1.lambda75();
            case 108:
                return Screen1.lambda76();
            case 109:
                return Screen1.lambda77();
            case 110:
                return Screen1.lambda78();
            case 111:
                return Screen1.lambda79();
            case 112:
                return Screen1.lambda80();
            case 113:
                return this.$main.标题菜单_下一步$Click();
            case 114:
                return Screen1.lambda81();
            case 115:
                return Screen1.lambda82();
            case 116:
                return Screen1.lambda83();
            case 117:
                return Screen1.lambda84();
            case 118:
                return Screen1.lambda85();
            case 119:
                return Screen1.lambda86();
            case 120:
                return this.$main.标题菜单_更多$Click();
            case 121:
                return Screen1.lambda87();
            case 122:
                return Screen1.lambda88();
            case 123:
                return Screen1.lambda89();
            case 124:
                return Screen1.lambda90();
            case 125:
                return Screen1.lambda91();
            case 126:
                return Screen1.lambda92();
            case 127:
                return Screen1.lambda93();
            case 128:
                return Screen1.lambda94();
            case 129:
                return Screen1.lambda95();
            case 130:
                return Screen1.lambda96();
            case 131:
                return Screen1.lambda97();
            case 132:
                return Screen1.lambda98();
            case 133:
                return Screen1.lambda99();
            case 134:
                return Screen1.lambda100();
            case 135:
                return Screen1.lambda101();
            case 136:
                return Screen1.lambda102();
            case 137:
                return Screen1.lambda103();
            case 138:
                return Screen1.lambda104();
            case 139:
                return Screen1.lambda105();
            case 140:
                return Screen1.lambda106();
            case 141:
                return Screen1.lambda107();
            case 142:
                return Screen1.lambda108();
            case 143:
                return this.$main.文件_新建$Click();
            case 144:
                return Screen1.lambda109();
            case 145:
                return Screen1.lambda110();
            case 146:
                return Screen1.lambda111();
            case 147:
                return Screen1.lambda112();
            case 148:
                return Screen1.lambda113();
            case 149:
                return Screen1.lambda114();
            case 150:
                return Screen1.lambda115();
            case 151:
                return Screen1.lambda116();
            case 152:
                return Screen1.lambda117();
            case 153:
                return Screen1.lambda118();
            case 154:
                return this.$main.文件_打开$Click();
            case 155:
                return Screen1.lambda119();
            case 156:
                return Screen1.lambda120();
            case 157:
                return Screen1.lambda121();
            case 158:
                return Screen1.lambda122();
            case 159:
                return Screen1.lambda123();
            case 160:
                return Screen1.lambda124();
            case 161:
                return Screen1.lambda125();
            case 162:
                return Screen1.lambda126();
            case 163:
                return Screen1.lambda127();
            case 164:
                return Screen1.lambda128();
            case 165:
                return this.$main.文件_保存$Click();
            case 166:
                return Screen1.lambda129();
            case 167:
                return Screen1.lambda130();
            case 168:
                return Screen1.lambda131();
            case 169:
                return Screen1.lambda132();
            case 170:
                return Screen1.lambda133();
            case 171:
                return Screen1.lambda134();
            case 172:
                return Screen1.lambda135();
            case 173:
                return Screen1.lambda136();
            case 174:
                return Screen1.lambda137();
            case 175:
                return Screen1.lambda138();
            case 176:
                return Screen1.lambda139();
            case 177:
                return Screen1.lambda140();
            case 178:
                return Screen1.lambda141();
            case 179:
                return Screen1.lambda142();
            case 180:
                return Screen1.lambda143();
            case 181:
                return Screen1.lambda144();
            case 182:
                return Screen1.lambda145();
            case 183:
                return Screen1.lambda146();
            case 184:
                return this.$main.文件_分享代码$Click();
            case 185:
                return Screen1.lambda147();
            case 186:
                return Screen1.lambda148();
            case 187:
                return Screen1.lambda149();
            case 188:
                return Screen1.lambda150();
            case 189:
                return Screen1.lambda151();
            case 190:
                return Screen1.lambda152();
            case 191:
                return Screen1.lambda153();
            case 192:
                return Screen1.lambda154();
            case 193:
                return Screen1.lambda155();
            case 194:
                return Screen1.lambda156();
            case 195:
                return this.$main.文件_获取分享$Click();
            case 196:
                return Screen1.lambda157();
            case 197:
                return Screen1.lambda158();
            case 198:
                return Screen1.lambda159();
            case 199:
                return Screen1.lambda160();
            case 200:
                return Screen1.lambda161();
            case 201:
                return Screen1.lambda162();
            case 202:
                return Screen1.lambda163();
            case 203:
                return Screen1.lambda164();
            case 204:
                return Screen1.lambda165();
            case 205:
                return Screen1.lambda166();
            case 206:
                return Screen1.lambda167();
            case 207:
                return Screen1.lambda168();
            case 208:
                return Screen1.lambda169();
            case 209:
                return Screen1.lambda170();
            case 210:
                return Screen1.lambda171();
            case 211:
                return Screen1.lambda172();
            case 212:
                return Screen1.lambda173();
            case 213:
                return Screen1.lambda174();
            case 214:
                return Screen1.lambda175();
            case 215:
                return Screen1.lambda176();
            case 216:
                return Screen1.lambda177();
            case 217:
                return Screen1.lambda178();
            case 218:
                return Screen1.lambda179();
            case 219:
                return Screen1.lambda180();
            case 220:
                return Screen1.lambda181();
            case 221:
                return Screen1.lambda182();
            case 222:
                return Screen1.lambda183();
            case 223:
                return Screen1.lambda184();
            case 224:
                return Screen1.lambda185();
            case 225:
                return Screen1.lambda186();
            case 226:
                return Screen1.lambda187();
            case 227:
                return Screen1.lambda188();
            case 228:
                return Screen1.lambda189();
            case 229:
                return Screen1.lambda190();
            case 230:
                return Screen1.lambda191();
            case 231:
                return Screen1.lambda192();
            case 232:
                return this.$main.更多_监视器$Click();
            case 233:
                return Screen1.lambda193();
            case 234:
                return Screen1.lambda194();
            case 235:
                return Screen1.lambda195();
            case 236:
                return Screen1.lambda196();
            case 237:
                return Screen1.lambda197();
            case 238:
                return Screen1.lambda198();
            case 239:
                return Screen1.lambda199();
            case 240:
                return Screen1.lambda200();
            case 241:
                return Screen1.lambda201();
            case 242:
                return Screen1.lambda202();
            case 243:
                return Screen1.lambda203();
            case 244:
                return Screen1.lambda204();
            case 245:
                return Screen1.lambda205();
            case 246:
                return Screen1.lambda206();
            case 247:
                return Screen1.lambda207();
            case 248:
                return Screen1.lambda208();
            case 249:
                return this.$main.更多$2014$2014帮助$Click();
            case 250:
                return Screen1.lambda209();
            case 251:
                return Screen1.lambda210();
            case 252:
                return Screen1.lambda211();
            case 253:
                return Screen1.lambda212();
            case 254:
                return Screen1.lambda213();
            case 255:
                return Screen1.lambda214();
            case 256:
                return Screen1.lambda215();
            case 257:
                return Screen1.lambda216();
            case 258:
                return Screen1.lambda217();
            case 259:
                return Screen1.lambda218();
            case 260:
                return this.$main.更多_蓝牙标记$Click();
            case 261:
                return Screen1.lambda219();
            case 262:
                return Screen1.lambda220();
            case 263:
                return Screen1.lambda221();
            case 264:
                return Screen1.lambda222();
            case 265:
                return Screen1.lambda223();
            case 266:
                return Screen1.lambda224();
            case 267:
                return Screen1.lambda225();
            case 268:
                return Screen1.lambda226();
            case 269:
                return Screen1.lambda227();
            case 270:
                return Screen1.lambda228();
            case 271:
                return this.$main.更多$2014版本检查$Click();
            case 272:
                return Screen1.lambda229();
            case 273:
                return Screen1.lambda230();
            case 274:
                return Screen1.lambda231();
            case 275:
                return Screen1.lambda232();
            case 276:
                return Screen1.lambda233();
            case 277:
                return Screen1.lambda234();
            case 278:
                return Screen1.lambda235();
            case 279:
                return Screen1.lambda236();
            case 280:
                return Screen1.lambda237();
            case 281:
                return Screen1.lambda238();
            case 282:
                return this.$main.更多$2014关于$Click();
            case 283:
                return Screen1.lambda239();
            case 284:
                return Screen1.lambda240();
            case 285:
                return Screen1.lambda241();
            case 286:
                return Screen1.lambda242();
            case 287:
                return Screen1.lambda243();
            case 288:
                return Screen1.lambda244();
            case 289:
                return Screen1.lambda245();
            case 290:
                return Screen1.lambda246();
            case 291:
                return this.$main.更多_编译错误$Click();
            case 292:
                return Screen1.lambda247();
            case 293:
                return Screen1.lambda248();
            case 294:
                return Screen1.lambda249();
            case 295:
                return Screen1.lambda250();
            case 296:
                return Screen1.lambda251();
            case 297:
                return Screen1.lambda252();
            // Selector 298 is a one-argument handler in apply1, which is why 297 is followed by
            // 299.
            case 299:
                return Screen1.lambda253();
            case 300:
                return Screen1.lambda254();
            // Selectors 301 and 302 are one-argument cases in apply1. Selector 303 resumes with
            // lambda256, one past the lambda255 that selector 301 calls.
            case 303:
                return Screen1.lambda256();
            case 304:
                return Screen1.lambda257();
            case 305:
                return Screen1.lambda258();
            case 306:
                return Screen1.lambda259();
            case 307:
                return Screen1.lambda260();
            case 308:
                return Screen1.lambda261();
            case 309:
                return this.$main.水平布局16$Click();
            case 310:
                return Screen1.lambda262();
            case 311:
                return Screen1.lambda263();
            case 312:
                return Screen1.lambda264();
            case 313:
                return Screen1.lambda265();
            case 314:
                return Screen1.lambda266();
            case 315:
                return Screen1.lambda267();
            case 316:
                return this.$main.图像框$2014帮助目录$Click();
            case 317:
                return Screen1.lambda268();
            case 318:
                return Screen1.lambda269();
            // Selector 319 takes its argument in apply1, so the zero-argument list goes from 318
            // straight to 320.
            case 320:
                return Screen1.lambda272();
            case 321:
                return Screen1.lambda273();
            case 322:
                return Screen1.lambda274();
            case 323:
                return Screen1.lambda275();
            // Selectors 324, 325 and 326 are one-argument cases in apply1, where 324 calls
            // lambda277 and 325 calls lambda276. The zero-argument run resumes here at 327 with
            // lambda278.
            case 327:
                return Screen1.lambda278();
            case 328:
                return Screen1.lambda279();
            case 329:
                return Screen1.lambda280();
            case 330:
                return Screen1.lambda281();
            case 331:
                return Screen1.lambda282();
            case 332:
                return Screen1.lambda283();
            case 333:
                return Screen1.lambda284();
            case 334:
                return Screen1.lambda285();
            case 335:
                return Screen1.lambda286();
            case 336:
                return Screen1.lambda287();
            case 337:
                return Screen1.lambda288();
            case 338:
                return Screen1.lambda289();
            case 339:
                return Screen1.lambda290();
            case 340:
                return Screen1.lambda291();
            case 341:
                return Screen1.lambda292();
            case 342:
                return Screen1.lambda293();
            case 343:
                return Screen1.lambda294();
            case 344:
                return Screen1.lambda295();
            case 345:
                return Screen1.lambda296();
            case 346:
                return Screen1.lambda297();
            case 347:
                return Screen1.lambda298();
            case 348:
                return Screen1.lambda299();
            case 349:
                return Screen1.lambda300();
            case 350:
                return Screen1.lambda301();
            case 351:
                return Screen1.lambda302();
            case 352:
                return Screen1.lambda303();
            case 353:
                return Screen1.lambda304();
            case 354:
                return Screen1.lambda305();
            case 355:
                return Screen1.lambda306();
            case 356:
                return Screen1.lambda307();
            case 357:
                return Screen1.lambda308();
            case 358:
                return Screen1.lambda309();
            case 359:
                return Screen1.lambda310();
            case 360:
                return Screen1.lambda311();
            case 361:
                return Screen1.lambda312();
            case 362:
                return Screen1.lambda313();
            case 363:
                return Screen1.lambda314();
            case 364:
                return Screen1.lambda315();
            case 365:
                return Screen1.lambda316();
            case 366:
                return Screen1.lambda317();
            case 367:
                return Screen1.lambda318();
            case 368:
                return Screen1.lambda319();
            case 369:
                return Screen1.lambda320();
            case 370:
                return Screen1.lambda321();
            case 371:
                return Screen1.lambda322();
            case 372:
                return Screen1.lambda323();
            case 373:
                return Screen1.lambda324();
            case 374:
                return Screen1.lambda325();
            case 375:
                return Screen1.lambda326();
            case 376:
                return Screen1.lambda327();
            case 377:
                return Screen1.lambda328();
            case 378:
                return Screen1.lambda329();
            case 379:
                return Screen1.lambda330();
            case 380:
                return Screen1.lambda331();
            case 381:
                return Screen1.lambda332();
            case 382:
                return Screen1.lambda333();
            case 383:
                return Screen1.lambda334();
            case 384:
                return Screen1.lambda335();
            case 385:
                return Screen1.lambda336();
            case 386:
                return Screen1.lambda337();
            case 387:
                return Screen1.lambda338();
            case 388:
                return Screen1.lambda339();
            case 389:
                return Screen1.lambda340();
            case 390:
                return Screen1.lambda341();
            case 391:
                return Screen1.lambda342();
            case 392:
                return Screen1.lambda343();
            case 393:
                return Screen1.lambda344();
            case 394:
                return Screen1.lambda345();
            case 395:
                return Screen1.lambda346();
            case 396:
                return Screen1.lambda347();
            case 397:
                return Screen1.lambda348();
            case 398:
                return Screen1.lambda349();
            case 399:
                return Screen1.lambda350();
            case 400:
                return Screen1.lambda351();
            case 401:
                return Screen1.lambda352();
            case 402:
                return Screen1.lambda353();
            case 403:
                return Screen1.lambda354();
            case 404:
                return Screen1.lambda355();
            case 405:
                return Screen1.lambda356();
            case 406:
                return Screen1.lambda357();
            case 407:
                return Screen1.lambda358();
            case 408:
                return Screen1.lambda359();
            case 409:
                return Screen1.lambda360();
            case 410:
                return Screen1.lambda361();
            case 411:
                return Screen1.lambda362();
            case 412:
                return Screen1.lambda363();
            case 413:
                return Screen1.lambda364();
            case 414:
                return Screen1.lambda365();
            case 415:
                return Screen1.lambda366();
            case 416:
                return Screen1.lambda367();
            case 417:
                return Screen1.lambda368();
            case 418:
                return Screen1.lambda369();
            case 419:
                return Screen1.lambda370();
            case 420:
                return Screen1.lambda371();
            case 421:
                return Screen1.lambda372();
            case 422:
                return Screen1.lambda373();
            case 423:
                // This instance handler sits inside a long run of static lambdas. The surrounding
                // lambda numbers continue unbroken: 422 calls lambda373 and 424 calls lambda374.
                return this.$main.标签_$300a返回$Click();
            case 424:
                return Screen1.lambda374();
            case 425:
                return Screen1.lambda375();
            case 426:
                return Screen1.lambda376();
            case 427:
                return Screen1.lambda377();
            case 428:
                return this.$main.标签_Clear$Click();
            case 429:
                return Screen1.lambda378();
            case 430:
                return Screen1.lambda379();
            case 431:
                return Screen1.lambda380();
            case 432:
                return Screen1.lambda381();
            case 433:
                return Screen1.lambda382();
            case 434:
                return Screen1.lambda383();
            case 435:
                return Screen1.lambda384();
            case 436:
                return Screen1.lambda385();
            case 437:
                return Screen1.lambda386();
            case 438:
                return Screen1.lambda387();
            case 439:
                return Screen1.lambda388();
            case 440:
                return Screen1.lambda389();
            case 441:
                return this.$main.按钮_发送$Click();
            case 442:
                return Screen1.lambda390();
            case 443:
                return Screen1.lambda391();
            case 444:
                return Screen1.lambda392();
            case 445:
                return Screen1.lambda393();
            case 446:
                return Screen1.lambda394();
            case 447:
                return Screen1.lambda395();
            case 448:
                return Screen1.lambda396();
            case 449:
                return Screen1.lambda397();
            case 450:
                return Screen1.lambda398();
            case 451:
                return Screen1.lambda399();
            case 452:
                return Screen1.lambda400();
            case 453:
                return Screen1.lambda401();
            case 454:
                return Screen1.lambda402();
            case 455:
                return Screen1.lambda403();
            case 456:
                return Screen1.lambda404();
            case 457:
                return Screen1.lambda405();
            case 458:
                return Screen1.lambda406();
            case 459:
                return Screen1.lambda407();
            case 460:
                return this.$main.按钮_更换连接设备$Click();
            case 461:
                return Screen1.lambda408();
            case 462:
                return Screen1.lambda409();
            case 463:
                return Screen1.lambda410();
            case 464:
                return Screen1.lambda411();
            case 465:
                return Screen1.lambda412();
            case 466:
                return Screen1.lambda413();
            // Selector 467 is a two-argument case in apply2, so this list steps from 466 to 468.
            case 468:
                return Screen1.lambda414();
            case 469:
                return Screen1.lambda415();
            case 470:
                return Screen1.lambda416();
            case 471:
                return Screen1.lambda417();
            case 472:
                return Screen1.lambda418();
            case 473:
                return Screen1.lambda419();
            case 474:
                return Screen1.lambda420();
            case 475:
                return Screen1.lambda421();
            case 476:
                return Screen1.lambda422();
            case 477:
                return Screen1.lambda423();
            case 478:
                return Screen1.lambda424();
            case 479:
                return Screen1.lambda425();
            // Selectors 480 and 481 take two arguments in apply2, hence the jump from 479 to 482.
            case 482:
                return Screen1.lambda426();
            case 483:
                return Screen1.lambda427();
            case 484:
                return Screen1.lambda428();
            case 485:
                return Screen1.lambda429();
            case 486:
                return Screen1.lambda430();
            case 487:
                return Screen1.lambda431();
            case 488:
                return Screen1.lambda432();
            case 489:
                // Selectors 489, 490 and 493 are zero-argument instance handlers. In the same
                // range, 491 and 494 take three arguments in apply3 and 492 takes one in apply1,
                // so each selector from 489 to 494 appears in exactly one arity table.
                return this.$main.BluetoothLE1$Connected();
            case 490:
                return this.$main.BluetoothLE1$DeviceFound();
            case 493:
                return this.$main.BluetoothLE1$Disconnected();
            case 495:
                return Screen1.lambda436();
            case 496:
                return Screen1.lambda437();
            // Selector 497 is a one-argument case in apply1, so 496 is followed by 498.
            case 498:
                return Screen1.lambda439();
            case 499:
                return Screen1.lambda440();
            case 500:
                return Screen1.lambda441();
            case 501:
                return Screen1.lambda442();
            case 502:
                return Screen1.lambda443();
            case 503:
                return Screen1.lambda444();
            // Selector 504 is a four-argument case in apply4, so 503 is followed by 505.
            case 505:
                return Screen1.lambda446();
            case 506:
                return Screen1.lambda447();
            // Selectors 507 to 511 are split between apply1 (507, 509, 510 and 511) and apply4
            // (508), so zero-argument handling resumes at 512.
            case 512:
                return Screen1.lambda449();
            case 513:
                return Screen1.lambda450();
            case 514:
                return this.$main.布局对话框_连接蓝牙$OnShown();
            case 515:
                return this.$main.布局对话框_连接蓝牙$OnHidden();
            case 516:
                return this.$main.布局对话框_蓝牙交互$OnShown();
            case 517:
                return Screen1.lambda451();
            case 518:
                return Screen1.lambda452();
            case 519:
                return Screen1.lambda453();
            case 520:
                return Screen1.lambda454();
            case 521:
                return Screen1.lambda455();
            case 522:
                return Screen1.lambda456();
            // Each of the four selectors skipped before 527 uses a different table: 523 is in
            // apply4, 524 in apply3, 525 in apply2 and 526 in apply1.
            case 527:
                return Screen1.lambda461();
            case 528:
                return Screen1.lambda462();
            case 529:
                return this.$main.程序间发送延时$Timer();
            case 530:
                return Screen1.lambda463();
            case 531:
                return Screen1.lambda464();
            case 532:
                return this.$main.等待程序中断$Timer();
            // Selectors 533 and 536 are one-argument cases in apply1, which leaves 534 and 535 as
            // the last zero-argument selectors.
            case 534:
                return Screen1.lambda465();
            case 535:
                return Screen1.lambda466();
            // Any other selector goes to ModuleBody's apply0. Adding a zero-argument procedure
            // means adding a case here and a matching entry in match0.
            default:
                return super.apply0(moduleMethod);
        }
    }

    /**
     * Prepares zero-argument calls. With nothing to type-check, every listed selector succeeds the
     * same way, so the only rule is to keep this list in step with apply0's cases. A selector
     * accepted here but absent from apply0 would then be handed to super.apply0.
     */
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 12:
            case 13:
            case 14:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 55:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 130:
            case 131:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 137:
            case 138:
            case 139:
            case 140:
            case 141:
            case 142:
            case 143:
            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
            case 176:
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
            case 182:
            case 183:
            case 184:
            case 185:
            case 186:
            case 187:
            case 188:
            case 189:
            case 190:
            case 191:
            case 192:
            case 193:
            case 194:
            case 195:
            case 196:
            case 197:
            case 198:
            case 199:
            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 216:
            case 217:
            case 218:
            case 219:
            case 220:
            case 221:
            case 222:
            case 223:
            case 224:
            case 225:
            case 226:
            case 227:
            case 228:
            case 229:
            case 230:
            case 231:
            case 232:
            case 233:
            case 234:
            case 235:
            case 236:
            case 237:
            case 238:
            case 239:
            case 240:
            case 241:
            case 242:
            case 243:
            case 244:
            case 245:
            case 246:
            case 247:
            case 248:
            case 249:
            case 250:
            case 251:
            case 252:
            case 253:
            case 254:
            case 255:
            case 256:
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 272:
            case 273:
            case 274:
            case 275:
            case 276:
            case 277:
            case 278:
            case 279:
            case 280:
            case 281:
            case 282:
            case 283:
            case 284:
            case 285:
            case 286:
            case 287:
            case 288:
            case 289:
            case 290:
            case 291:
            case 292:
            case 293:
            case 294:
            case 295:
            case 296:
            case 297:
            case 299:
            case 300:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
            case 312:
            case 313:
            case 314:
            case 315:
            case 316:
            case 317:
            case 318:
            case 320:
            case 321:
            case 322:
            case 323:
            case 327:
            case 328:
            case 329:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 337:
            case 338:
            case 339:
            case 340:
            case 341:
            case 342:
            case 343:
            case 344:
            case 345:
            case 346:
            case 347:
            case 348:
            case 349:
            case 350:
            case 351:
            case 352:
            case 353:
            case 354:
            case 355:
            case 356:
            case 357:
            case 358:
            case 359:
            case 360:
            case 361:
            case 362:
            case 363:
            case 364:
            case 365:
            case 366:
            case 367:
            case 368:
            case 369:
            case 370:
            case 371:
            case 372:
            case 373:
            case 374:
            case 375:
            case 376:
            case 377:
            case 378:
            case 379:
            case 380:
            case 381:
            case 382:
            case 383:
            case 384:
            case 385:
            case 386:
            case 387:
            case 388:
            case 389:
            case 390:
            case 391:
            case 392:
            case 393:
            case 394:
            case 395:
            case 396:
            case 397:
            case 398:
            case 399:
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
            case 416:
            case 417:
            case 418:
            case 419:
            case 420:
            case 421:
            case 422:
            case 423:
            case 424:
            case 425:
            case 426:
            case 427:
            case 428:
            case 429:
            case 430:
            case 431:
            case 432:
            case 433:
            case 434:
            case 435:
            case 436:
            case 437:
            case 438:
            case 439:
            case 440:
            case 441:
            case 442:
            case 443:
            case 444:
            case 445:
            case 446:
            case 447:
            case 448:
            case 449:
            case 450:
            case 451:
            case 452:
            case 453:
            case 454:
            case 455:
            case 456:
            case 457:
            case 458:
            case 459:
            case 460:
            case 461:
            case 462:
            case 463:
            case 464:
            case 465:
            case 466:
            case 468:
            case 469:
            case 470:
            case 471:
            case 472:
            case 473:
            case 474:
            case 475:
            case 476:
            case 477:
            case 478:
            case 479:
            case 482:
            case 483:
            case 484:
            case 485:
            case 486:
            case 487:
            case 488:
            case 489:
            case 490:
            case 493:
            case 495:
            case 496:
            case 498:
            case 499:
            case 500:
            case 501:
            case 502:
            case 503:
            case 505:
            case 506:
            case 512:
            case 513:
            case 514:
            case 515:
            case 516:
            case 517:
            case 518:
            case 519:
            case 520:
            case 521:
            case 522:
            case 527:
            case 528:
            case 529:
            case 530:
            case 531:
            case 532:
            case 534:
            case 535:
                // Only proc and pc are set. No value slot is written, and pc 0 records that the
                // call carries no arguments.
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            // Selectors without a zero-argument case are left to ModuleBody's match0.
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Runs two-argument procedures. These are calls into the form and global-variable environment
     * methods (15, 16, 19, 20), addToEvents and addToGlobalVars (22, 24), lookupHandler (28), and
     * four untyped event or lambda cases. Targets with no result answer with Values.empty, as in
     * apply1.
     */
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) throws Throwable {
        switch (moduleMethod.selector) {
            // Only arg1 is type-checked. arg2 is passed as whatever the caller gave, null
            // included.
            case 15: {
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "add-to-form-environment",
                            1, arg1);
                }
                this.$main.addToFormEnvironment((Symbol) arg1, arg2);
                return Values.empty;
            }
            // The two-argument form of selector 16 passes arg2 to a second lookupInFormEnvironment
            // overload. The one-argument form in apply1 calls the overload without it, so both
            // arities must stay listed.
            case 16: {
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "lookup-in-form-environment",
                            1, arg1);
                }
                return this.$main.lookupInFormEnvironment((Symbol) arg1, arg2);
            }
            case 19: {
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "add-to-global-var-environment",
                            1, arg1);
                }
                this.$main.addToGlobalVarEnvironment((Symbol) arg1, arg2);
                return Values.empty;
            }
            case 20: {
                if (arg1 != null && !(arg1 instanceof Symbol)) {
                    throw new WrongType(new ClassCastException(), "lookup-in-global-var-environment",
                            1, arg1);
                }
                return this.$main.lookupInGlobalVarEnvironment((Symbol) arg1, arg2);
            }
            // Selectors 22 and 24 have no checks: both arguments go straight through, and the
            // empty result becomes Values.empty.
            case 22:
                this.$main.addToEvents(arg1, arg2);

                return Values.empty;
            case 24:
                this.$main.addToGlobalVars(arg1, arg2);

                return Values.empty;
            // Checks run in argument order, so the first bad argument decides the reported
            // position. The pair ("a", 5) throws with position 2, while (5, 5) throws with
            // position 1 without looking at arg2. Null is accepted in either slot and is passed to
            // lookupHandler as a null String.
            case 28: {
                if (arg1 != null && !(arg1 instanceof String)) {
                    throw new WrongType(new ClassCastException(), "lookup-handler", 1, arg1);
                } else if (arg2 == null || arg2 instanceof String) {
                    return this.$main.lookupHandler((String) arg1, (String) arg2);
                } else {
                    throw new WrongType(new ClassCastException(), "lookup-handler", 2, arg2);
                }
            }
            // Two-argument event handlers and lambda460 receive both values untouched; any type
            // rule is left to Screen1.
            case 467:
                return this.$main.蓝牙列表$AfterPicking(arg1, arg2);
            case 480:
                return this.$main.打开_文件列表$AfterPicking(arg1, arg2);
            case 481:
                return this.$main.打开_文件列表$ItemLongClick(arg1, arg2);
            case 525:
                return Screen1.lambda460(arg1, arg2);
            // Selectors not listed here, including those defined only in other arities, go to
            // ModuleBody's apply2.
            default:
                return super.apply2(moduleMethod, arg1, arg2);
        }
    }

    /**
     * Mirrors apply2's selector list. Each case stores value1 and value2, sets pc to 2 and returns
     * 0, or returns a negative position code for the selectors whose arguments are typed.
     */
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        switch (moduleMethod.selector) {
            // For selectors 15, 16, 19 and 20, only arg1 has to be a Symbol. arg2 is never
            // checked, so any value, null included, is stored in value2.
            case 15:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 16:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 19:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 20:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 22:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 24:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // value1 is written before arg2 is tested. A failure at position 2 therefore returns
            // -786430 (-786432 + 2) with value1 already set in the context. Null in either slot
            // fails here, although apply2 accepts it.
            case 28:
                if (!(arg1 instanceof String)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // The two-argument handlers and lambda460 accept any pair, so their cases store both
            // values with no test and always report a match.
            case 467:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 480:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 481:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 525:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            // Any other two-argument selector is left to ModuleBody's match2.
            default:
                return super.match2(moduleMethod, arg1, arg2, callContext);
        }
    }

    /**
     * Runs four-argument procedures: addToComponents (23), dispatchEvent (27), and three handlers
     * that take four untyped arguments.
     */
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        switch (moduleMethod.selector) {
            // addToComponents receives its four arguments unchecked, and its empty result is
            // returned as Values.empty.
            case 23:
                this.$main.addToComponents(arg1, arg2, arg3, arg4);

                return Values.empty;
            // Checks go from position 1 to 4 and stop at the first mismatch. The method requires a
            // Component, two Strings and an Object[], and each may be null. For example, a
            // non-null Integer as arg3 throws with position 3, even if arg4 is also the wrong
            // type.
            case 27: {
                if (arg1 != null && !(arg1 instanceof Component)) {
                    throw new WrongType(new ClassCastException(), "dispatchEvent", 1, arg1);
                } else if (arg2 != null && !(arg2 instanceof String)) {
                    throw new WrongType(new ClassCastException(), "dispatchEvent", 2, arg2);
                } else if (arg3 != null && !(arg3 instanceof String)) {
                    throw new WrongType(new ClassCastException(), "dispatchEvent", 3, arg3);
                } else if (arg4 == null || arg4 instanceof Object[]) {
                    // The boolean from dispatchEvent is boxed to the shared Boolean constants
                    // before it is returned.
                    return this.$main.dispatchEvent((Component) arg1, (String) arg2, (String) arg3, (Object[]) arg4) ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    throw new WrongType(new ClassCastException(), "dispatchEvent", 4, arg4);
                }
            }
            // These handlers take all four values as plain Objects, so this frame raises no
            // WrongType for them.
            case 504:
                return this.$main.HTTP分享代码$GotText(arg1, arg2, arg3, arg4);
            case 508:
                return this.$main.HTTP获取分享文件$GotText(arg1, arg2, arg3, arg4);
            case 523:
                return this.$main.HTTP客户端_版本检查$GotText(arg1, arg2, arg3, arg4);
            // Selectors without a four-argument case go to ModuleBody's apply4.
            default:
                return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
    }

    /**
     * Prepares four-argument calls for the same selectors apply4 handles, setting pc to 4 and
     * returning 0 on success.
     */
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 23:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // Each position has its own code, -786432 plus the position: -786431 for a
            // non-Component arg1, and -786430, -786429 and -786428 for positions 2 to 4. Values
            // are stored as each check passes, so a failure at position 3 returns -786429 with
            // value1 and value2 already written. Null fails every check here, although apply4
            // accepts it.
            case 27:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = arg3;
                // An array of a primitive type such as int[] is not an Object[], so it fails here
                // with position 4.
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // The three handler selectors take any four values, so they store them all without
            // tests and report a match.
            case 504:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 508:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 523:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // Any other four-argument selector is left to ModuleBody's match4.
            default:
                return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
        }
    }

    /**
     * Runs the three-argument procedures, passing all values on untyped. None of these cases has
     * an empty result, so each returns its callee's value directly.
     */
    public Object apply3(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3) throws Throwable {
        switch (moduleMethod.selector) {
            case 491:
                return this.$main.BluetoothLE1$OnError(arg1, arg2, arg3);
            case 494:
                return this.$main.BluetoothLE1$StringsReceived(arg1, arg2, arg3);
            case 524:
                return Screen1.lambda459(arg1, arg2, arg3);
            default:
                return super.apply3(moduleMethod, arg1, arg2, arg3);
        }
    }

    /**
     * Accepts the same selectors as apply3 without any type checks. It stores the three values and
     * sets pc to 3, so a three-argument call to one of these selectors never reports a mismatch
     * here.
     */
    public int match3(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 491:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.proc = moduleMethod;
                callContext.pc = 3;
                return 0;
            case 494:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.proc = moduleMethod;
                callContext.pc = 3;
                return 0;
            case 524:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.proc = moduleMethod;
                callContext.pc = 3;
                return 0;
            // Three-argument selectors not listed above go to ModuleBody's match3.
            default:
                return super.match3(moduleMethod, arg1, arg2, arg3, callContext);
        }
    }
}
