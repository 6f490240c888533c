#!/usr/bin/env python3
# Replacement of the guide server the app talks to (http://api.guideserver.example/ and
# http://api.gameguide.example/); it is NOT the real server. It answers the DataProvider paths,
# uploadpic, the picture URLs Pic builds (prefix/<size>/<picsrc>, plain solid-colour PNGs) and the
# game files AppInfo.androidurl names (Range requests for resumed downloads). State lives in memory,
# seeded from data.json beside this file. Usage: python3 guide_server.py [port]  (or GUIDE_SERVER_PORT;
# default 80). GUIDE_SERVER_DELAY = seconds between 16 KB chunks of a game file (default 0.02).
import hashlib, html, json, os, re, secrets, struct, sys, threading, time, traceback, zlib
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
PORT = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get('GUIDE_SERVER_PORT', 80))
DELAY = float(os.environ.get('GUIDE_SERVER_DELAY', '0.02'))
FILEHOST = 'http://api.gameguide.example' + ('' if PORT == 80 else ':%d' % PORT)
PICPREFIX = FILEHOST + '/pic'
PAGESIZE = DATA['pagesize']
LOCK = threading.RLock()
TYPENAMES = {int(k): v for k, v in DATA['typenames'].items()}
NEWS = (1, 2, 5)  # article list type 100 = news, notices and events
SIZES = {'orig': (640, 360), 'middle': (320, 180), 'bigmiddle': (480, 270), 'iconsmall': (96, 96),
         'iconbig': (144, 144), 'applist': (120, 120), 'appbig': (640, 360), 'appsmall': (72, 72),
         'appweb': (480, 270), 'logosmall': (64, 64), 'appadv': (600, 800), 'vmiddle': (240, 320),
         'vbig': (480, 640), 'userlogo': (120, 120), 'articlelisttop': (640, 160)}


class Err(Exception):
    pass


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def ptime(s):
    """Seconds since the epoch of 'yyyy-MM-dd HH:mm:ss' or of a number (ms or s); 0 if unreadable."""
    s = (s or '').strip()
    if re.fullmatch(r'\d+', s):
        n = int(s)
        return n / 1000.0 if n > 10 ** 11 else float(n)
    try:
        return time.mktime(time.strptime(s[:19], '%Y-%m-%d %H:%M:%S'))
    except ValueError:
        return 0.0


def num(v, default=0):
    m = re.match(r'\s*(-?\d+)', str(v or ''))
    return int(m.group(1)) if m else default


# ---------------------------------------------------------------- state (seeded from data.json)
USERS = {u['uid']: dict(u, beans=0) for u in DATA['users']}
BEANLOG = {uid: [] for uid in USERS}
READS = {int(k): set(v) for k, v in DATA['reads'].items()}
SIGNS, REWARDED, SESSIONS, OAUTH, UPLOADS = {}, {}, {}, {}, {}
COLLECTS = {}
ARTICLES = {a['aid']: dict(a) for a in DATA['articles']}
COMMENTS = list(DATA['comments'])
WIKIS = {w['wid']: dict(w) for w in DATA['wikis']}
QUESTIONS = {q['qid']: dict(q) for q in DATA['questions']}
ANSWERS = {a['aid']: dict(a) for a in DATA['answers']}
GAMES = {g['gid']: dict(g, downloads=0) for g in DATA['games']}
KEYWORDS = dict(DATA['keywords'])
for e in DATA['beanlog']:
    USERS[e['uid']]['beans'] += e['num']
    BEANLOG[e['uid']].append(e)
for c in DATA['collections']:
    COLLECTS.setdefault(c['uid'], {})[c['aid']] = {'t': c['t'], 'on': True}


def add_beans(uid, n, desc, aid=None):
    USERS[uid]['beans'] += n
    BEANLOG.setdefault(uid, []).append({'uid': uid, 'num': n, 'desc': desc, 'aid': aid, 't': now()})


def new_session(uid):
    sid = secrets.token_hex(16)
    SESSIONS[sid] = uid
    return {'sessionid': sid, 'uid': str(uid), 'totalgoldenbeannum': USERS[uid]['beans']}


def need(uid):
    if uid is None:
        raise Err('请先登录')
    return USERS[uid]


def page(lst, p):
    p = max(1, num(p, 1))
    return lst[(p - 1) * PAGESIZE:p * PAGESIZE], 1 if len(lst) > p * PAGESIZE else 0


# ---------------------------------------------------------------- JSON shapes of the models
def pic(name, w=640, h=360):
    return {'picsrc': name, 'prefix': PICPREFIX, 'w': w, 'h': h, 'scale': round(w / float(h), 4)}


def user_json(uid, full=False):
    u = USERS.get(uid) or {'nick': '匿名', 'pic': 'avatar0.png', 'email': '', 'beans': 0}
    j = {'nick': u['nick'], 'picsrc': pic(u['pic'], 120, 120)}
    if full:
        j.update(email=u['email'], goldenbeannum=u['beans'])
    return j


def body_html(x):
    return ''.join('<p>%s</p>' % html.escape(l) for l in x['body'].split('\n')) + \
        '<img src="%s/orig/%s"/>' % (PICPREFIX, x['pic'])


def article_json(a, uid):
    return {'aid': str(a['aid']), 'title': a['title'], 'category': TYPENAMES.get(a['type'], ''),
            'createtime': a['t'], 'type': a['type'], 'picsrc': pic(a['pic']), 'goldenbeannum': a['gold'],
            'usefulcnt': a['useful'], 'unusefulcnt': a['unuseful'], 'viewcnt': a['view'],
            'hasvideo': a.get('video', 0), 'isread': 1 if a['aid'] in READS.get(uid, ()) else 0}


def wiki_as_article(w):
    return {'aid': str(w['wid']), 'title': w['title'], 'category': '百科', 'createtime': w['t'], 'type': 9,
            'picsrc': pic(w['pic']), 'goldenbeannum': 0, 'usefulcnt': w['useful'],
            'unusefulcnt': w['unuseful'], 'viewcnt': w['view'], 'hasvideo': 0, 'isread': 0}


def question_as_article(q):
    n = len([a for a in ANSWERS.values() if a['qid'] == q['qid']])
    return {'aid': str(q['qid']), 'title': q['title'], 'category': '问答', 'createtime': q['t'], 'type': 10,
            'picsrc': pic('q%d.png' % q['qid']), 'goldenbeannum': 0, 'usefulcnt': 0, 'unusefulcnt': 0,
            'viewcnt': n, 'hasvideo': 0, 'isread': 0}


def collection_json(a, t):
    return {'aid': str(a['aid']), 'category': TYPENAMES.get(a['type'], ''), 'createtime': a['t'],
            'title': a['title'], 'type': a['type'], 'usefulcnt': a['useful'], 'unusefulcnt': a['unuseful'],
            'viewcnt': a['view'], 'picsrc': pic(a['pic'])}


def comment_json(c):
    return {'user': user_json(c['uid']), 'content': c['content'], 'createtime': c['t']}


def app_json(g):
    return {'gid': g['gid'], 'name': g['name'], 'description': g['desc'], 'theme': g['theme'],
            'size': round(g['kb'] / 1024.0, 2), 'packagename': g['package'], 'versioncode': g['versioncode'],
            'androidurl': '%s/game/%s.apk' % (FILEHOST, g['package']),
            'logopic': pic('logo%d.png' % g['gid'], 144, 144), 'backgroundpic': pic('bg%d.png' % g['gid'])}


def adv_json(a):
    content = json.dumps(app_json(GAMES[a['game']]), ensure_ascii=False) if 'game' in a else a['content']
    return {'type': a['type'], 'title': a['title'], 'content': content, 'picurl': pic(a['pic'])}


def ads(place):
    return [adv_json(a) for a in DATA['ads'] if a['place'] == place]


def wiki_json(w, full):
    j = {'wid': str(w['wid']), 'title': w['title'], 'picsrc': pic(w['pic']), 'createtime': w['t'],
         'usefulcnt': w['useful'], 'unusefulcnt': w['unuseful'], 'viewcnt': w['view'],
         'commentcnt': len(comments_of('w%d' % w['wid'])), 'userinfo': user_json(w['uid'])}
    if full:
        j['content'] = body_html(w)
        j['relate'] = [wiki_json(x, False) for x in WIKIS.values() if x['list'] == w['list'] and x is not w]
    return j


def answer_json(a):
    content = a['content'].replace('{pic}', PICPREFIX)
    return {'aid': str(a['aid']), 'summary': re.sub(r'<[^>]+>', '', content)[:40], 'content': content, 'user': user_json(a['uid']),
            'bestanswer': a['best'], 'adminanswer': a['admin'], 'usefulcnt': a['useful'],
            'unusefulcnt': a['unuseful'], 'updatetime': a['t']}


def answers_of(qid):
    lst = sorted((a for a in ANSWERS.values() if a['qid'] == qid), key=lambda a: a['t'], reverse=True)
    return sorted(lst, key=lambda a: -a['best'])


def comments_of(rel):
    return sorted((c for c in COMMENTS if c['rel'] == rel), key=lambda c: c['t'], reverse=True)


def find(table, key, msg):
    x = table.get(num(key, -1))
    if x is None:
        raise Err(msg)
    return x


def text(p, key, msg):
    v = (p.get(key) or '').strip()
    if not v:
        raise Err(msg)
    return v


# ---------------------------------------------------------------- API
def articles(essence=0, typ=0, order=0, needgold=0, acid=0):
    lst = [a for a in ARTICLES.values() if (not essence or a['essence'])
           and (typ == 0 or (a['type'] in NEWS if typ == 100 else a['type'] == typ))
           and (not acid or a.get('acid') == acid) and (not needgold or a['gold'] > 0)]
    lst.sort(key=lambda a: (a['t'], a['aid']), reverse=True)
    if order == 2:
        lst.sort(key=lambda a: -a['view'])
    elif order == 3:
        lst.sort(key=lambda a: -a['useful'])
    return lst


def article_page(lst, p, uid, cats=()):
    items, more = page(lst, p)
    return {'article': [article_json(a, uid) for a in items], 'articlecategory': list(cats), 'hasnext': more}


def api_login(p, uid):
    name, pw = p.get('name', ''), p.get('passwd', '')
    for u in USERS.values():
        if name and name in (u['email'], u['nick']) and u['passwd'] == pw:
            return new_session(u['uid'])
    raise Err('邮箱或密码错误')


def api_register(p, uid):
    nick, pw, email = p.get('nick', '').strip(), p.get('passwd', ''), p.get('email', '').strip()
    if not (nick and pw and email):
        raise Err('请填写昵称、密码和邮箱')
    if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', email):
        raise Err('邮箱格式不正确')
    if any(u['email'] == email for u in USERS.values()):
        raise Err('该邮箱已被注册')
    if any(u['nick'] == nick for u in USERS.values()):
        raise Err('该昵称已被使用')
    new = max(USERS) + 1
    USERS[new] = {'uid': new, 'nick': nick, 'email': email, 'passwd': pw, 'pic': 'avatar%d.png' % new, 'beans': 0}
    add_beans(new, DATA['registergift'], '注册赠送金豆')
    return new_session(new)


def api_oauth(p, uid):
    key = (p.get('olsid', ''), p.get('oauthuid', ''))
    if not key[1]:
        raise Err('授权信息不完整')
    if key not in OAUTH:
        new = max(USERS) + 1
        USERS[new] = {'uid': new, 'nick': p.get('oauthunick') or '玩家%d' % new, 'email': '', 'passwd': None,
                      'pic': 'avatar%d.png' % new, 'beans': 0}
        add_beans(new, DATA['registergift'], '注册赠送金豆')
        OAUTH[key] = new
    return new_session(OAUTH[key])


def api_userinfo(p, uid):
    need(uid)
    return user_json(uid, True)


def api_modify(field):
    def f(p, uid):
        u = need(uid)
        if field == 'passwd':
            if u['passwd'] != p.get('oldpasswd', ''):
                raise Err('原密码错误')
            u['passwd'] = text(p, 'newpasswd', '新密码不能为空')
        elif field == 'nick':
            v = text(p, 'nick', '昵称不能为空')
            if any(x['nick'] == v and x is not u for x in USERS.values()):
                raise Err('该昵称已被使用')
            u['nick'] = v
        elif field == 'email':
            v = text(p, 'email', '邮箱不能为空')
            if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', v):
                raise Err('邮箱格式不正确')
            if any(x['email'] == v and x is not u for x in USERS.values()):
                raise Err('该邮箱已被注册')
            u['email'] = v
        else:
            u['pic'] = text(p, 'picsrc', '图片不能为空')
        return {}
    return f


def api_reward(p, uid):
    need(uid)
    typ = num(p.get('type'), -1)
    amount = DATA['rewards'].get(str(typ))
    if amount is None:
        raise Err('未知的奖励类型')
    done = REWARDED.setdefault(uid, set())
    key = (1, time.strftime('%Y-%m-%d')) if typ == 1 else (typ, p.get('relationid', ''))
    if key in done:
        raise Err('今天已经签到过了' if typ == 1 else '该奖励已经领取过了')
    done.add(key)
    add_beans(uid, amount, {1: '每日签到', 2: '下载游戏奖励'}.get(typ, '金豆奖励'))
    return {'totalgoldenbeannum': USERS[uid]['beans'], 'goldenbeannum': amount}


def api_beanlog(p, uid):
    need(uid)
    items, more = page(BEANLOG.get(uid, [])[::-1], p.get('pageid'))
    out = []
    for e in items:
        j = {'num': e['num'], 'desc': e['desc'], 'createtime': e['t']}
        if e.get('aid') in ARTICLES:
            j.update(title=ARTICLES[e['aid']]['title'], aid=str(e['aid']))
        out.append(j)
    return {'log': out, 'hasnext': more}


def api_articlelist(p, uid):
    lst = articles(num(p.get('essence')), num(p.get('type')), num(p.get('order')),
                   num(p.get('needgoldenbean')), num(p.get('acid')))
    return article_page(lst, p.get('pageid'), uid, DATA['articlecategory'])


def api_index(p, uid):
    notice = [article_json(a, uid) for a in articles(typ=2)[:5]]
    return {'content': article_page(articles(typ=3, order=3), 1, uid)['article'], 'notice': notice,
            'hotarticle': [article_json(a, uid) for a in articles() if a['hot']], 'adv': ads('index')}


def api_articleinfo(p, uid):
    a = find(ARTICLES, p.get('aid'), '文章不存在')
    isread = 1 if a['aid'] in READS.get(uid, ()) else 0
    if uid is not None and a['gold'] > 0 and not isread:
        if USERS[uid]['beans'] < a['gold']:
            raise Err('金豆不足，签到和下载推荐应用可获得金豆')
        add_beans(uid, -a['gold'], '阅读金豆文章', a['aid'])
        READS.setdefault(uid, set()).add(a['aid'])
    a['view'] += 1
    rel = [x for x in articles(typ=a['type']) if x is not a][:4]
    c = COLLECTS.get(uid, {}).get(a['aid'])
    return {'aid': str(a['aid']), 'title': a['title'], 'category': TYPENAMES.get(a['type'], ''),
            'createtime': a['t'], 'author': a.get('author', '攻略站编辑'), 'content': body_html(a),
            'commentcnt': len(comments_of('a%d' % a['aid'])), 'usefulcnt': a['useful'],
            'unusefulcnt': a['unuseful'], 'viewcnt': a['view'], 'type': a['type'], 'picsrc': pic(a['pic']),
            'relate': [article_json(x, uid) for x in rel],
            'iscollect': bool(c and c['on']), 'isread': isread}


def api_comments(prefix, table, key, listkey, msg):
    def f(p, uid):
        find(table, p.get(key), msg)
        lst = comments_of(prefix + str(num(p.get(key))))
        items = page(lst, p.get('pageid'))[0]
        return {listkey: [comment_json(c) for c in items], 'commentcnt': len(lst)}
    return f


def api_sendcomment(prefix, table, msg):
    def f(p, uid):
        need(uid)
        find(table, p.get('relationid'), msg)
        content = text(p, 'content', '评论内容不能为空')
        COMMENTS.append({'rel': prefix + str(num(p.get('relationid'))), 'uid': uid, 'content': content, 't': now()})
        return {}
    return f


def api_collect(p, uid):
    need(uid)
    a = find(ARTICLES, p.get('aid'), '文章不存在')
    COLLECTS.setdefault(uid, {})[a['aid']] = {'t': now(), 'on': p.get('opt') == '1'}
    return {}


def collected(uid, since=0.0):
    lst = [(aid, c['t']) for aid, c in COLLECTS.get(uid, {}).items()
           if c['on'] and aid in ARTICLES and ptime(c['t']) >= since]
    return [collection_json(ARTICLES[aid], t) for aid, t in sorted(lst, key=lambda x: x[1], reverse=True)]


def api_usercollection(p, uid):
    need(uid)
    items, more = page(collected(uid), p.get('pageid'))
    return {'collection': items, 'hasnext': more}


def api_sync(p, uid):
    need(uid)
    return {'collection': collected(uid, ptime(p.get('updatetime'))), 'hasnext': 0}


def api_useful(field):
    def f(p, uid):
        a = find(ARTICLES, p.get('aid'), '文章不存在')
        a[field] += 1
        return {'usefulcnt': a['useful'], 'unusefulcnt': a['unuseful']}
    return f


def api_keywords(p, uid):
    top = sorted(KEYWORDS.items(), key=lambda kv: -kv[1])[:10]
    return {'keyword': [{'term': k} for k, v in top]}


def api_search(p, uid):
    kw = text(p, 'keyword', '请输入搜索关键字')
    if num(p.get('pageid'), 1) <= 1:
        KEYWORDS[kw] = KEYWORDS.get(kw, 0) + 1
    words = kw.lower().split()
    hit = lambda t: all(w in t.lower() for w in words)
    typ = num(p.get('type')) if 'type' in p else -1
    res = []
    if typ in (-1, 0, 3):
        res += [article_json(a, uid) for a in articles(typ=max(typ, 0)) if hit(a['title'])]
    if typ in (0, 9):
        res += [wiki_as_article(w) for w in WIKIS.values() if hit(w['title'])]
    if typ in (0, 10):
        res += [question_as_article(q) for q in QUESTIONS.values() if hit(q['title'])]
    res.sort(key=lambda a: a['createtime'], reverse=True)
    items, more = page(res, p.get('pageid'))
    return {'article': items, 'hasnext': more}


def api_gallery(p, uid):
    gcid = p.get('gcid', '0')
    return {'gallerycategory': DATA['gallerycategory'], 'hasnext': 0,
            'gallery': [{'title': g['title'], 'picsrc': pic(g['pic'], 480, 640)} for g in DATA['gallery']
                        if gcid in ('0', '', g['gcid'])]}


def recommended(exclude=None):
    return [app_json(g) for g in GAMES.values() if g['recommend'] and g['gid'] != exclude]


def api_goodgames(p, uid):
    items, more = page(sorted(GAMES.values(), key=lambda g: g['gid']), p.get('pageid'))
    return {'topad': ads('gametop'), 'recommendgames': recommended(), 'games': [app_json(g) for g in items],
            'hasnext': more}


def api_recommendgames(p, uid):
    return {'topad': [], 'recommendgames': recommended(), 'games': recommended(), 'hasnext': 0}


def api_gameinfo(p, uid):
    g = find(GAMES, p.get('covergid') or p.get('gid'), '游戏不存在')
    rec = recommended(g['gid'])
    rec += [app_json(x) for x in GAMES.values() if not x['recommend'] and x is not g][:max(0, 4 - len(rec))]
    return {'game': app_json(g), 'recommendgames': rec}


def api_appdownload(p, uid):
    g = find(GAMES, p.get('downloadgid'), '游戏不存在')
    g['downloads'] += 1
    return {'downloadcnt': g['downloads']}


def api_checkversion(p, uid):
    v = DATA['version']
    new = 1 if num(p.get('versioncode')) < v['versioncode'] else 0
    return {'hasnewversion': new, 'downloadurl': '%s/download/%s' % (FILEHOST, v['file']) if new else ''}


def api_menucount(p, uid):
    since = ptime(p.get('updatetime'))
    n = lambda xs: len([x for x in xs if ptime(x['t']) > since])
    arts = list(ARTICLES.values())
    return {'menu': {'首页': n(arts), '精选': n([a for a in arts if a['essence']]),
                     '新闻/活动': n([a for a in arts if a['type'] in NEWS]),
                     '攻略': n([a for a in arts if a['type'] == 3]), '精品推荐': n(GAMES.values()),
                     '酷百科': n(WIKIS.values()), '问答': n(QUESTIONS.values())}}


def api_freshman(p, uid):
    lst = [ARTICLES[i] for i in DATA['freshman'] if i in ARTICLES]
    return article_page(lst, p.get('pageid'), uid)


def api_wikicats(p, uid):
    out = []
    for c in DATA['wikicategories']:
        ids = [l['wcid'] for l in c['lists']]
        out.append({'name': c['name'], 'wcid': c['wcid'], 'wikicnt': len([w for w in WIKIS.values() if w['list'] in ids])})
    return {'data': out}


def api_wikilist(p, uid):
    for c in DATA['wikicategories']:
        if c['wcid'] == p.get('wcid'):
            return {'data': [{'wcid': l['wcid'], 'name': l['name'],
                              'wiki': [wiki_json(w, False) for w in WIKIS.values() if w['list'] == l['wcid']]}
                             for l in c['lists']]}
    raise Err('百科分类不存在')


def api_wikiinfo(p, uid):
    w = find(WIKIS, p.get('wid'), '百科词条不存在')
    w['view'] += 1
    return wiki_json(w, True)


def api_asklist(p, uid):
    qs = sorted(QUESTIONS.values(), key=lambda q: q['t'], reverse=True)
    items, more = page(qs, p.get('pageid'))
    data = []
    for q in items:
        ans = answers_of(q['qid'])
        data.append({'qid': str(q['qid']), 'title': q['title'], 'user': user_json(q['uid']),
                     'answer': answer_json(ans[0]) if ans else None})
    return {'data': data, 'hasnext': more}


def api_question(p, uid):
    q = find(QUESTIONS, p.get('qid'), '问题不存在')
    ans = answers_of(q['qid'])
    items, more = page(ans, p.get('pageid'))
    return {'title': q['title'], 'content': q['content'], 'answercnt': len(ans), 'hasnext': more,
            'answerlist': [answer_json(a) for a in items]}


def api_answer(p, uid):
    return answer_json(find(ANSWERS, p.get('aid'), '答案不存在'))


def api_submitanswer(p, uid):
    need(uid)
    q = find(QUESTIONS, p.get('qid'), '问题不存在')
    content = text(p, 'content', '回答内容不能为空')
    new = max(ANSWERS or [0]) + 1
    ANSWERS[new] = {'aid': new, 'qid': q['qid'], 'uid': uid, 'content': '<p>%s</p>' % html.escape(content),
                    'best': 0, 'admin': 0, 'useful': 0, 'unuseful': 0, 't': now()}
    return {'aid': str(new)}


def api_setuseful(p, uid):
    a = find(ANSWERS, p.get('aid'), '答案不存在')
    field = {'1': 'useful', '2': 'unuseful'}.get(p.get('op'))
    if not field:
        raise Err('参数错误')
    a[field] += 1
    return {'usefulcnt': a['useful'], 'unusefulcnt': a['unuseful']}


ROUTES = {
    'dologin': api_login, 'doregister': api_register, 'loginbindoauth': api_oauth, 'getuserinfo': api_userinfo,
    'modifyemail': api_modify('email'), 'modifynick': api_modify('nick'), 'modifypasswd': api_modify('passwd'),
    'modifypic': api_modify('pic'), 'getusercollection': api_usercollection,
    'submitarticlecomment': api_sendcomment('a', ARTICLES, '文章不存在'),
    'getarticlecomment': api_comments('a', ARTICLES, 'aid', 'articlecomment', '文章不存在'),
    'getgoldenbeanlog': api_beanlog, 'getarticlelist': api_articlelist, 'getindexdata': api_index,
    'getarticleinfo': api_articleinfo, 'rewardgoldenbean': api_reward, 'collectarticle': api_collect,
    'getsearchkeyword': api_keywords, 'getgallery': api_gallery, 'getgoodgames': api_goodgames,
    'getrecommendgames': api_recommendgames, 'addusefulcnt': api_useful('useful'),
    'addunusefulcnt': api_useful('unuseful'), 'checkversion': api_checkversion,
    'getsingleadv': lambda p, uid: {'adv': (ads('splash') or [None])[0]},
    'getindexpopadv': lambda p, uid: {'adv': (ads('pop') or [None])[0]},
    'getarticleadv': lambda p, uid: {'ad': ads('article')},
    'getmenucount': api_menucount, 'rsynccollection': api_sync, 'searcharticle': api_search,
    'searcharticle2': api_search, 'getgameinfo': api_gameinfo, 'getnewarticlelist': api_freshman,
    'isdownloadshow': lambda p, uid: {'isshow': DATA['isdownloadshow']}, 'appdownload': api_appdownload,
    'wiki/categorylist': api_wikicats, 'wiki/list': api_wikilist, 'wiki/info': api_wikiinfo,
    'wiki/getcomment': api_comments('w', WIKIS, 'wid', 'wikicomment', '百科词条不存在'),
    'wiki/submitcomment': api_sendcomment('w', WIKIS, '百科词条不存在'),
    'ask/list': api_asklist, 'ask/question': api_question, 'ask/answer': api_answer,
    'ask/submitanswer': api_submitanswer, 'ask/setuseful': api_setuseful,
}


# ---------------------------------------------------------------- files: pictures, uploads, game files
PNGS, FILES = {}, {}


def png(w, h, rgb):
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = (b'\x00' + bytes(rgb) * w) * h
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')


def picture(size, name):
    if name in UPLOADS:
        return UPLOADS[name]
    key = (size, name)
    if key not in PNGS:
        w, h = SIZES.get(size, (200, 200))
        rgb = [96 + b % 128 for b in hashlib.md5(name.encode()).digest()[:3]]
        PNGS[key] = (png(w, h, rgb), 'image/png')
    return PNGS[key]


def image_size(b):
    if b[:8] == b'\x89PNG\r\n\x1a\n':
        return struct.unpack('>II', b[16:24])
    i = 2
    while b[:2] == b'\xff\xd8' and i + 9 < len(b):  # JPEG: walk the segments up to a SOF marker
        marker, length = b[i + 1], struct.unpack('>H', b[i + 2:i + 4])[0]
        if 0xc0 <= marker <= 0xcf and marker not in (0xc4, 0xc8, 0xcc):
            h, w = struct.unpack('>HH', b[i + 5:i + 9])
            return w, h
        i += 2 + length
    return 280, 280


def upload(headers, body):
    m = re.search(r'boundary="?([^";]+)"?', headers.get('Content-Type', ''))
    data = b''
    if m:
        for part in body.split(b'--' + m.group(1).encode()):
            head, _, content = part.partition(b'\r\n\r\n')
            if re.search(rb'name="image"', head):
                data = content[:-2] if content.endswith(b'\r\n') else content
    if not data:
        raise Err('没有收到图片')
    with LOCK:
        name = 'up%d.%s' % (len(UPLOADS) + 1, 'png' if data[:4] == b'\x89PNG' else 'jpg')
        UPLOADS[name] = (data, 'image/png' if name.endswith('png') else 'image/jpeg')
    return {'picsrc': pic(name, *image_size(data))}


def game_file(path):
    name = path.rsplit('/', 1)[-1]
    if path.startswith('download/') and name == DATA['version']['file']:
        kb = DATA['version']['kb']
    else:
        g = [g for g in GAMES.values() if g['package'] + '.apk' == name]
        if not path.startswith('game/') or not g:
            return None
        kb = g[0]['kb']
    if name not in FILES:
        seed = hashlib.sha256(name.encode()).digest()
        FILES[name] = b'PK\x03\x04' + b''.join(hashlib.sha256(seed + struct.pack('>I', i)).digest()
                                               for i in range(kb * 32))[4:]
    return FILES[name]


# ---------------------------------------------------------------- HTTP
class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def send(self, code, body, ctype, extra=()):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.send_header('Cache-Control', 'no-store')
        for k, v in extra:
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    def send_json(self, obj, code=200):
        self.send(code, json.dumps(obj, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def read_body(self):
        if 'chunked' in self.headers.get('Transfer-Encoding', '').lower():
            out = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if n == 0:
                    self.rfile.readline()
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def session_uid(self):
        ck = {}
        for item in re.split(r'[;,]', self.headers.get('Cookie', '')):
            k, _, v = item.partition('=')
            ck[k.strip().upper()] = v.strip()
        uid = SESSIONS.get(ck.get('SESSIONID', ''))
        return uid if uid is not None and ck.get('UID', str(uid)) == str(uid) else None

    def do_GET(self):
        self.handle_any(b'')

    do_HEAD = do_GET

    def do_POST(self):
        self.handle_any(self.read_body())

    def handle_any(self, body):
        url = urlsplit(self.path)
        path = url.path.strip('/')
        if path.startswith('pic/') and path.count('/') == 2:
            _, size, name = path.split('/')
            return self.send(200, *picture(size, name))
        if path == 'uploadpic':
            try:
                return self.send_json(dict(status=0, **upload(self.headers, body)))
            except Err as e:
                return self.send_json({'status': 1, 'msg': str(e)})
        data = game_file(path) if path.startswith(('game/', 'download/')) else None
        if data is not None:
            return self.send_file(data)
        fn = ROUTES.get(path)
        if fn is None:
            return self.send_json({'status': 1, 'msg': '接口不存在'}, 404)
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if body and 'multipart' not in self.headers.get('Content-Type', ''):
            params.update({k: v[0] for k, v in parse_qs(body.decode('utf-8', 'replace'), keep_blank_values=True).items()})
        with LOCK:
            try:
                out = dict(status=0, **fn(params, self.session_uid()))
            except Err as e:
                out = {'status': 1, 'msg': str(e)}
            except Exception:
                traceback.print_exc()
                out = {'status': 1, 'msg': '服务器内部错误'}
        self.send_json(out)

    def send_file(self, data):
        total, start, end = len(data), 0, len(data) - 1
        m = re.match(r'bytes=(\d*)-(\d*)', self.headers.get('Range', ''))
        if m and m.group(1):
            start, end = int(m.group(1)), min(int(m.group(2) or total - 1), total - 1)
            if start >= total:
                return self.send(416, b'', 'application/octet-stream', [('Content-Range', 'bytes */%d' % total)])
        code = 206 if m and m.group(1) else 200
        self.send_response(code)
        self.send_header('Content-Type', 'application/vnd.android.package-archive')
        self.send_header('Content-Length', str(end - start + 1))
        self.send_header('Accept-Ranges', 'bytes')
        if code == 206:
            self.send_header('Content-Range', 'bytes %d-%d/%d' % (start, end, total))
        self.end_headers()
        if self.command == 'HEAD':
            return
        try:
            for i in range(start, end + 1, 16384):
                self.wfile.write(data[i:min(i + 16384, end + 1)])
                time.sleep(DELAY)
        except (BrokenPipeError, ConnectionResetError):
            self.close_connection = True


if __name__ == '__main__':
    server = ThreadingHTTPServer((os.environ.get('GUIDE_SERVER_BIND', '127.0.0.1'), PORT), Handler)
    server.daemon_threads = True
    print('guide server replacement on port %d (pictures and files under %s)' % (PORT, FILEHOST), flush=True)
    server.serve_forever()
