/*
 * Supplies, for each of the four leagues, an array of logo drawable ids and a question count, plus
 * four static flags for leagues won. The static flags exist once per process and are shared by
 * every screen, while each new Club builds its own arrays and counts. The test helper that names
 * the shown logo scans the arrays in the order Premier League, La Liga, Serie A, Bundesliga. It
 * takes the name at the same index from that league's string array, so these arrays and clubs.xml
 * must change together.
 */
package evsatra.soo.soccerlogo;

/**
 * The clubs of the four leagues. Logo i of a league's array belongs to name i of the same league's
 * string array in res/values/clubs.xml. The _num values are the number of questions a game asks,
 * each a different club, so they never exceed the league's club count.
 */
public class Club {
    // The leagues won; MainActivity and GameResultActivity read and save them under these names.
    public static boolean premierLeague_win;
    public static boolean laliga_win;
    public static boolean seria_a_win;
    public static boolean bundesliga_win;

    /**
     * Each count equals its array's length: 20, 20, 20 and 18. A count above the length would
     * leave too few logos to ask a different club each time.
     */
    int premierLeague_num = 20;
    int laliga_num = 20;
    int seriaA_num = 20;
    int bundesliga_num = 18;

    int[] premierLeague_ImageId = {
            R.drawable.premier_arsenal, R.drawable.premier_aston_villa, R.drawable.premier_bournemouth,
            R.drawable.premier_brighton, R.drawable.premier_burnley, R.drawable.premier_chelsea,
            R.drawable.premier_crystal_palace, R.drawable.premier_everton, R.drawable.premier_leicester,
            R.drawable.premier_liverpool, R.drawable.premier_man_city, R.drawable.premier_man_united,
            R.drawable.premier_newcastle, R.drawable.premier_norwich, R.drawable.premier_sheffield_united,
            R.drawable.premier_southampton, R.drawable.premier_tottenham, R.drawable.premier_watford,
            R.drawable.premier_west_ham, R.drawable.premier_wolves
    };

    /**
     * The order here, not the alphabet, sets the pairing with clubs.xml: index 16 is Valladolid
     * and 17 is Sevilla, so the names there must follow the same order.
     */
    int[] laliga_ImageId = {
            R.drawable.laliga_alaves, R.drawable.laliga_athletic_bilbao, R.drawable.laliga_atletico_madrid,
            R.drawable.laliga_barcelona, R.drawable.laliga_celta_vigo, R.drawable.laliga_eibar,
            R.drawable.laliga_espanyol, R.drawable.laliga_getafe, R.drawable.laliga_granada,
            R.drawable.laliga_leganes, R.drawable.laliga_levante, R.drawable.laliga_mallorca,
            R.drawable.laliga_osasuna, R.drawable.laliga_real_betis, R.drawable.laliga_real_madrid,
            R.drawable.laliga_real_sociedad, R.drawable.laliga_valladolid, R.drawable.laliga_sevilla,
            R.drawable.laliga_valencia, R.drawable.laliga_villarreal
    };

    int[] seriaA_ImageId = {
            R.drawable.seriaa_ac_milan, R.drawable.seriaa_atalanta, R.drawable.seriaa_bologna,
            R.drawable.seriaa_brescia, R.drawable.seriaa_cagliari, R.drawable.seriaa_fiorentina,
            R.drawable.seriaa_genoa, R.drawable.seriaa_verona, R.drawable.seriaa_inter,
            R.drawable.seriaa_juventus, R.drawable.seriaa_lazio, R.drawable.seriaa_lecce,
            R.drawable.seriaa_napoli, R.drawable.seriaa_parma, R.drawable.seriaa_roma,
            R.drawable.seriaa_sampdoria, R.drawable.seriaa_sassuolo, R.drawable.seriaa_spal,
            R.drawable.seriaa_torino, R.drawable.seriaa_udinese
    };

    /**
     * Eighteen logos, matching bundesliga_num, the one league under 20; the tests expect its game
     * to start at 1/18.
     */
    int[] bundesliga_ImageId = {
            R.drawable.bundesliga_augsburg, R.drawable.bundesliga_leverkusen, R.drawable.bundesliga_bayern,
            R.drawable.bundesliga_dortmund, R.drawable.bundesliga_gladbach, R.drawable.bundesliga_frankfurt,
            R.drawable.bundesliga_duesseldorf, R.drawable.bundesliga_hertha, R.drawable.bundesliga_hoffenheim,
            R.drawable.bundesliga_koeln, R.drawable.bundesliga_mainz, R.drawable.bundesliga_paderborn,
            R.drawable.bundesliga_leipzig, R.drawable.bundesliga_freiburg, R.drawable.bundesliga_schalke,
            R.drawable.bundesliga_union_berlin, R.drawable.bundesliga_wolfsburg, R.drawable.bundesliga_werder_bremen
    };
}
