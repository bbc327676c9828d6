/*
 * Exposes named long key values, each computed once at class initialization by passing an integer
 * to p0_2.g, alongside an int constant for no key and an equality helper. The JVM runs the static
 * block the first time KeyCodes is touched, so every long field is set before any caller can read
 * it. isSameKey gives the comparison between two such values a single name.
 */
package app.compose.keys;

import androidx.compose.animation.core.p0_2;

@annotations.ValueClass
public final class KeyCodes {
    /**
     * A compile-time int constant, so the compiler copies 0 into each use site rather than reading
     * the field; the long fields below are not constants and are read at runtime. Passed to
     * isSameKey it widens to 0L, so isSameKey(keyCodeNone, k) is true only when k is exactly 0L.
     */
    public static final int keyCodeNone = 0;
    /**
     * Each long field is a blank final: Java requires the static block to assign it exactly once,
     * so a new field here needs one matching assignment below or the class will not compile.
     */
    public static final long keyCodeDirectionUp;
    public static final long keyCodeDirectionDown;
    public static final long keyCodeDirectionLeft;
    public static final long keyCodeDirectionRight;
    public static final long keyCodeDirectionCenter;
    public static final long keyCodeTab;
    public static final long keyCodeEnter;
    public static final long keyCodeEscape;
    /**
     * Filled from g(160) while keyCodeEnter comes from g(66); they are separate fields, so a check
     * against keyCodeEnter alone does not consult this one.
     */
    public static final long keyCodeNumPadEnter;
    public static final long keyCodeBack;

    static {
        p0_2.g(0);
        p0_2.g(1);
        p0_2.g(2);
        p0_2.g(3);
        // keyCodeBack is assigned here, before the direction fields, although it is declared last;
        // the order of assignments does not matter because nothing reads the fields until the
        // block completes.
        keyCodeBack = p0_2.g(4);
        p0_2.g(259);
        p0_2.g(260);
        p0_2.g(261);
        p0_2.g(262);
        p0_2.g(263);
        p0_2.g(280);
        p0_2.g(281);
        p0_2.g(282);
        p0_2.g(283);
        p0_2.g(5);
        p0_2.g(6);
        // The five direction fields take consecutive inputs 19 through 23, in the same order as
        // their declarations: up, down, left, right, center.
        keyCodeDirectionUp = p0_2.g(19);
        keyCodeDirectionDown = p0_2.g(20);
        keyCodeDirectionLeft = p0_2.g(21);
        keyCodeDirectionRight = p0_2.g(22);
        keyCodeDirectionCenter = p0_2.g(23);
        p0_2.g(268);
        p0_2.g(269);
        p0_2.g(270);
        p0_2.g(271);
        p0_2.g(24);
        p0_2.g(25);
        p0_2.g(26);
        p0_2.g(27);
        p0_2.g(28);
        p0_2.g(7);
        p0_2.g(8);
        p0_2.g(9);
        p0_2.g(10);
        p0_2.g(11);
        p0_2.g(12);
        p0_2.g(13);
        p0_2.g(14);
        p0_2.g(15);
        p0_2.g(16);
        p0_2.g(81);
        p0_2.g(69);
        p0_2.g(17);
        p0_2.g(70);
        p0_2.g(18);
        p0_2.g(29);
        p0_2.g(30);
        p0_2.g(31);
        p0_2.g(32);
        p0_2.g(33);
        p0_2.g(34);
        p0_2.g(35);
        p0_2.g(36);
        p0_2.g(37);
        p0_2.g(38);
        p0_2.g(39);
        p0_2.g(40);
        p0_2.g(41);
        p0_2.g(42);
        p0_2.g(43);
        p0_2.g(44);
        p0_2.g(45);
        p0_2.g(46);
        p0_2.g(47);
        p0_2.g(48);
        p0_2.g(49);
        p0_2.g(50);
        p0_2.g(51);
        p0_2.g(52);
        p0_2.g(53);
        p0_2.g(54);
        p0_2.g(55);
        p0_2.g(56);
        p0_2.g(57);
        p0_2.g(58);
        p0_2.g(59);
        p0_2.g(60);
        keyCodeTab = p0_2.g(61);
        p0_2.g(62);
        p0_2.g(63);
        p0_2.g(64);
        p0_2.g(65);
        keyCodeEnter = p0_2.g(66);
        p0_2.g(67);
        p0_2.g(112);
        keyCodeEscape = p0_2.g(111);
        p0_2.g(113);
        p0_2.g(114);
        p0_2.g(115);
        p0_2.g(116);
        p0_2.g(117);
        p0_2.g(118);
        p0_2.g(119);
        p0_2.g(120);
        p0_2.g(121);
        p0_2.g(122);
        p0_2.g(123);
        p0_2.g(124);
        p0_2.g(277);
        p0_2.g(278);
        p0_2.g(279);
        p0_2.g(68);
        p0_2.g(71);
        p0_2.g(72);
        p0_2.g(76);
        p0_2.g(73);
        p0_2.g(74);
        p0_2.g(75);
        p0_2.g(77);
        p0_2.g(78);
        p0_2.g(79);
        p0_2.g(80);
        p0_2.g(82);
        p0_2.g(83);
        p0_2.g(84);
        p0_2.g(92);
        p0_2.g(93);
        p0_2.g(94);
        p0_2.g(95);
        p0_2.g(96);
        p0_2.g(97);
        p0_2.g(98);
        p0_2.g(99);
        p0_2.g(100);
        p0_2.g(101);
        p0_2.g(102);
        p0_2.g(103);
        p0_2.g(104);
        p0_2.g(105);
        p0_2.g(106);
        p0_2.g(107);
        p0_2.g(108);
        p0_2.g(109);
        p0_2.g(110);
        p0_2.g(188);
        p0_2.g(189);
        p0_2.g(190);
        p0_2.g(191);
        p0_2.g(192);
        p0_2.g(193);
        p0_2.g(194);
        p0_2.g(195);
        p0_2.g(196);
        p0_2.g(197);
        p0_2.g(198);
        p0_2.g(199);
        p0_2.g(200);
        p0_2.g(201);
        p0_2.g(202);
        p0_2.g(203);
        p0_2.g(125);
        p0_2.g(131);
        p0_2.g(132);
        p0_2.g(133);
        p0_2.g(134);
        p0_2.g(135);
        p0_2.g(136);
        p0_2.g(137);
        p0_2.g(138);
        p0_2.g(139);
        p0_2.g(140);
        p0_2.g(141);
        p0_2.g(142);
        p0_2.g(143);
        p0_2.g(144);
        p0_2.g(145);
        p0_2.g(146);
        p0_2.g(147);
        p0_2.g(148);
        p0_2.g(149);
        p0_2.g(150);
        p0_2.g(151);
        p0_2.g(152);
        p0_2.g(153);
        p0_2.g(154);
        p0_2.g(155);
        p0_2.g(156);
        p0_2.g(157);
        p0_2.g(158);
        p0_2.g(159);
        keyCodeNumPadEnter = p0_2.g(160);
        p0_2.g(161);
        p0_2.g(162);
        p0_2.g(163);
        p0_2.g(126);
        p0_2.g(127);
        p0_2.g(85);
        p0_2.g(86);
        p0_2.g(130);
        p0_2.g(87);
        p0_2.g(88);
        p0_2.g(89);
        p0_2.g(90);
        p0_2.g(128);
        p0_2.g(222);
        p0_2.g(129);
        p0_2.g(226);
        p0_2.g(272);
        p0_2.g(273);
        p0_2.g(274);
        p0_2.g(275);
        p0_2.g(91);
        p0_2.g(164);
        p0_2.g(165);
        p0_2.g(166);
        p0_2.g(167);
        p0_2.g(168);
        p0_2.g(169);
        p0_2.g(170);
        p0_2.g(171);
        p0_2.g(172);
        p0_2.g(173);
        p0_2.g(174);
        p0_2.g(175);
        p0_2.g(176);
        p0_2.g(177);
        p0_2.g(178);
        p0_2.g(179);
        p0_2.g(180);
        p0_2.g(181);
        p0_2.g(182);
        p0_2.g(183);
        p0_2.g(184);
        p0_2.g(185);
        p0_2.g(186);
        p0_2.g(187);
        p0_2.g(204);
        p0_2.g(205);
        p0_2.g(206);
        p0_2.g(207);
        p0_2.g(208);
        p0_2.g(209);
        p0_2.g(210);
        p0_2.g(211);
        p0_2.g(212);
        p0_2.g(213);
        p0_2.g(214);
        p0_2.g(215);
        p0_2.g(216);
        p0_2.g(217);
        p0_2.g(218);
        p0_2.g(219);
        p0_2.g(220);
        p0_2.g(221);
        p0_2.g(223);
        p0_2.g(224);
        p0_2.g(276);
        p0_2.g(225);
        p0_2.g(229);
        p0_2.g(230);
        p0_2.g(231);
        p0_2.g(232);
        p0_2.g(233);
        p0_2.g(234);
        p0_2.g(235);
        p0_2.g(236);
        p0_2.g(237);
        p0_2.g(238);
        p0_2.g(239);
        p0_2.g(240);
        p0_2.g(241);
        p0_2.g(242);
        p0_2.g(243);
        p0_2.g(244);
        p0_2.g(245);
        p0_2.g(246);
        p0_2.g(247);
        p0_2.g(248);
        p0_2.g(249);
        p0_2.g(250);
        p0_2.g(251);
        p0_2.g(252);
        p0_2.g(253);
        p0_2.g(254);
        p0_2.g(255);
        p0_2.g(256);
        p0_2.g(257);
        p0_2.g(258);
        p0_2.g(264);
        p0_2.g(265);
        p0_2.g(266);
        p0_2.g(267);
        p0_2.g(284);
        p0_2.g(285);
        p0_2.g(286);
        p0_2.g(287);
        p0_2.g(288);
    }

    /**
     * Compares the raw long values with ==, with no masking or conversion, so two keys match only
     * when all 64 bits agree; for example isSameKey(keyCodeTab, keyCodeTab) is true, while an int
     * argument such as keyCodeNone is widened to a long first.
     */
    public static final boolean isSameKey(long first, long second) {
        return first == second;
    }
}
